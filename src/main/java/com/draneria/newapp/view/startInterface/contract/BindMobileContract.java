package com.draneria.newapp.view.startInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.BindMobileEntity;

/**
 * Screen contract for binding a mobile number to the WeChat login.
 */
public interface BindMobileContract {
    interface View extends IBaseView{
        /**
         * Called only after the request succeeds, with loading already hidden.
         */
        void bindMobileSuccess(BindMobileEntity entity);
    }
    interface Presenter {
        void bindMobile(String wx_token,String mobile);
    }
}
