/*
 * Drives the three login requests of the login screen: account and password, exchanging a WeChat
 * code for a wx_token, and logging in with that wx_token. Each method shows loading and subscribes
 * to the matching data source call. In every callback it hides loading before it reports a result,
 * shows an error toast, or calls reLogin(true). The presenter keeps no state between calls.
 * getWxLoginToken only hands the wx_token to the view, so calling wxLogin with it is up to the
 * view.
 */
package com.draneria.newapp.view.startInterface.presenter;

import android.util.Log;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.LoginEntity;
import com.draneria.newapp.http.entity.WxLoginEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.startInterface.contract.LoginActContract;

/**
 * 登录页面
 * */
public class LoginActPresenter implements LoginActContract.Presenter {
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();
    private LoginActContract.View view;
    public LoginActPresenter(LoginActContract.View view) {
        this.view = view;
    }
    @Override
    public void login(String username, String pwd) {
        view.showLoading();
        // The observer receives a full LoginEntity, but only one field of it reaches the view.
        autoConfigDataSource.login(username,pwd).subscribe(new HttpRxObserver<LoginEntity>() {
            @Override
            protected void onHandleSuccess(LoginEntity entity) {
                view.hideLoading();
                // Only the join token is given to the view, turned into a String by concatenation
                // with an empty string; a null value arrives as the text "null", not as null.
                view.loginSuccess(entity.getJoin_token()+"");
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                //网络连接错误
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onTokenClose() {
                view.hideLoading();
                view.reLogin(true);
            }

            @Override
            protected void fail(String errorMessage) {
                view.hideLoading();
                ToastMessageUtils.toastError(errorMessage, true);
            }
        });
    }

    @Override
    public void getWxLoginToken(String code) {
        view.showLoading();
        autoConfigDataSource.getWxLoginToken(code).subscribe(new HttpRxObserver<WxLoginEntity>() {
            @Override
            protected void onHandleSuccess(WxLoginEntity entity) {
                view.hideLoading();
                // Same conversion as in login: the view receives the wx_token as text, and a null
                // one as "null".
                view.getWxLoginTokenSuccess(entity.getWx_token()+"");
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                //网络连接错误
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onTokenClose() {
                view.hideLoading();
                view.reLogin(true);
            }

            @Override
            protected void fail(String errorMessage) {
                view.hideLoading();
                ToastMessageUtils.toastError(errorMessage, true);
            }
        });
    }

    @Override
    public void wxLogin(String wx_token) {
        view.showLoading();
        autoConfigDataSource.wxLogin(wx_token).subscribe(new HttpRxObserver<WxLoginEntity>() {
            @Override
            protected void onHandleSuccess(WxLoginEntity entity) {
                view.hideLoading();
                // Unlike the other two methods, wxLogin passes the whole WxLoginEntity through
                // instead of a single field of it.
                view.wxLoginSuccess(entity);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                //网络连接错误
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onTokenClose() {
                view.hideLoading();
                // Logs at error level under the tag "tag" before reLogin(true); this is the only
                // callback in these presenters that logs.
                Log.e("tag","token失效");
                view.reLogin(true);
            }

            @Override
            protected void fail(String errorMessage) {
                view.hideLoading();
                ToastMessageUtils.toastError(errorMessage, true);
            }
        });
    }
}
