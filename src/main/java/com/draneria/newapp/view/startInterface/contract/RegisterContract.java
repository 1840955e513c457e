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
         * The arguments are passed on in this same order.
         */
        void regist(String username, String password, String mobile, String gender, String birthday, String qq, String isSingle);
    }
}
