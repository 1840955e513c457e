package com.draneria.newapp.view.startInterface.contract;

import com.draneria.newapp.base.IBaseView;

public interface RegisterContract {
    interface View extends IBaseView {
        /**
         * No payload is passed because the response body is ignored.
         */
        void registerSuccess();
    }

    interface Presenter {
        /**
         * The third argument is passed on as captchas, with the order unchanged.
         */
        void regist(String account, String pwd, String code, String nickname, String invite_code, String sex, String birthdayDateStr);
    }
}
