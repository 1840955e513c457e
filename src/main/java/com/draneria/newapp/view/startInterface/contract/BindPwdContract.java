package com.draneria.newapp.view.startInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.LoginEntity;

/**
 * Screen contract for binding to an existing account.
 */
public interface BindPwdContract {
    interface View extends IBaseView{
        void wxBindOldUserSuccess(LoginEntity entity);
    }
    interface Presenter {
        /**
         * Binds using the existing account's password and the wx_token of the WeChat login.
         */
        void wxBindOldUser(String pwd,String wx_token);
    }
}
