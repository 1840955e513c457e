/*
 * Binds a wx_token to an existing account identified by its password and gives the view the
 * LoginEntity that comes back. The single method shows loading and subscribes to wxBindOldUser on
 * the data source. It then routes each observer callback to wxBindOldUserSuccess, an error toast,
 * or reLogin(true), and it hides loading first every time.
 */
package com.draneria.newapp.view.startInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.LoginEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.startInterface.contract.BindPwdContract;

public class BindPwdPresenter implements BindPwdContract.Presenter{
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();
    /**
     * Held for the presenter's whole life and used from the observer callbacks after the request
     * returns; nothing here clears it.
     */
    private BindPwdContract.View view;

    public BindPwdPresenter(BindPwdContract.View view) {
        this.view = view;
    }

    @Override
    public void wxBindOldUser(String pwd, String wx_token) {
        view.showLoading();
        // pwd goes first and wx_token second, the same order as this method's parameters.
        autoConfigDataSource.wxBindOldUser(pwd,wx_token).subscribe(new HttpRxObserver<LoginEntity>() {
            @Override
            protected void onHandleSuccess(LoginEntity entity) {
                view.hideLoading();
                view.wxBindOldUserSuccess(entity);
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
}
