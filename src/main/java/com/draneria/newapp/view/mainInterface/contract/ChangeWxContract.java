/*
 * Declares a single request to change the WeChat account with the token, and its success callback.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;

/**
 * 修改微信号契约类
 */
public interface ChangeWxContract {
    interface View extends IBaseView {
        void updateWxSuccess(Object o);
    }

    interface Presenter {
        void updateWx(String token, String wx);
    }
}
