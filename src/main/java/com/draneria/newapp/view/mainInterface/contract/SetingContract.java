/*
 * Declares the settings screen's two token-based requests, logout and cancelApply, each answered
 * by its own success callback on the view.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;

/**
 * 设置契约类
 */
public interface SetingContract {
    interface View extends IBaseView {
        void logoutSuccess(Object o);
        void cancelApplySuccess(Object o);
    }

    interface Presenter {
        void logout(String token);
        void cancelApply(String token);
    }
}
