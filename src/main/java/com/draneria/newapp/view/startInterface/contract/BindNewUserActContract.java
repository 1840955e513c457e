/*
 * Pairs a view and presenter for creating a new account bound to a wx_token; the presenter sends
 * the fields, and the view receives a LoginEntity.
 */
package com.draneria.newapp.view.startInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.LoginEntity;

public interface BindNewUserActContract {
    interface View extends IBaseView{
        void wxBindNewUserSuccess(LoginEntity entity);
    }
    interface Presenter {
        void wxBindNewUser(String username,String password,String mobile,String gender,String birthday,String qq,String isSingle,String wx_token);
    }
}
