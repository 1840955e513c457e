/*
 * Creates a new account tied to a WeChat wx_token and hands the resulting LoginEntity to the view.
 * wxBindNewUser shows loading and subscribes to the data source call. Each callback hides loading
 * before acting, so no outcome among these callbacks leaves the spinner showing. Errors become
 * toasts, and a closed token asks the view to log in again.
 */
package com.draneria.newapp.view.startInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.LoginEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.startInterface.contract.BindNewUserActContract;

public class BindNewUserPresenter implements BindNewUserActContract.Presenter {
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();
    private BindNewUserActContract.View view;
    public BindNewUserPresenter(BindNewUserActContract.View view) {
        this.view = view;
    }
    @Override
    public void wxBindNewUser(String username, String password, String mobile, String gender, String birthday, String qq, String isSingle, String wx_token) {
        view.showLoading();
        // The eight strings go to the data source in the order they arrive, with wx_token last;
        // swapping any two here would pass a value in the wrong position.
        autoConfigDataSource.wxBindNewUser(username,password,mobile,gender,birthday,qq,isSingle,wx_token).subscribe(new HttpRxObserver<LoginEntity>() {
            @Override
            protected void onHandleSuccess(LoginEntity entity) {
                view.hideLoading();
                view.wxBindNewUserSuccess(entity);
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
                // Loading is cleared before reLogin(true) is called, the same order as in the
                // other callbacks.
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
