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
         * Binds using the existing account's username and password.
         */
        void wxBindOldUser(String username,String pwd);
    }
}
