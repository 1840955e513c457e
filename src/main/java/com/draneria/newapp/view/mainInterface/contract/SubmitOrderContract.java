/*
 * Declares the order payment exchange: the presenter fetches payment parameters for a goods id
 * through pay_wx or pay_zfb, and the view receives a WxPayEntity or a PayZfbEntity to match.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.PayZfbEntity;
import com.draneria.newapp.http.entity.WxPayEntity;

/**
 * 提交订单契约类
 */
public interface SubmitOrderContract {
    interface View extends IBaseView {
        void getPayParamSuccess(WxPayEntity entity);
        void getPayALParamSuccess(PayZfbEntity entity);
    }

    interface Presenter {
        void pay_wx(String token, String goodsId);
        void pay_zfb(String token, String goodsId);
    }
}
