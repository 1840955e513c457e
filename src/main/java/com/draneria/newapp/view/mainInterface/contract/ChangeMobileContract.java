/*
 * Declares a single request to change the mobile number with the token, and its success callback.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;

/**
 * 修改手机号契约类
 */
public interface ChangeMobileContract {
    interface View extends IBaseView {
        void updatePhoneSuccess(Object o);
    }

    interface Presenter {
        void updatePhone(String token, String mobile);
    }
}
