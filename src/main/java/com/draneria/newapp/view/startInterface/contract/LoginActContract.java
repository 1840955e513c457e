/*
 * Pairs the login view and presenter: password login yields a token string, exchanging a WeChat
 * code yields a wx_token string, and WeChat login yields the whole WxLoginEntity.
 */
package com.draneria.newapp.view.startInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.WxLoginEntity;

/**
 * 登录页面契约类
 */
public interface LoginActContract {
    interface View extends IBaseView {
        void loginSuccess(String token);
        void getWxLoginTokenSuccess(String token);
        void wxLoginSuccess(WxLoginEntity entity);
        void error(String message);
    }
    interface Presenter {
        void login(String account, String pwd);
        void getWxLoginToken(String code);
        void wxLogin(String wx_token);
    }
}
