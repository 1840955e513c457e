/*
 * Sends a new account's details through the data source and tells the view only that registration
 * succeeded. regist shows loading and subscribes with an Object-typed observer. Every callback
 * hides loading before it calls registerSuccess, shows an error toast, or calls reLogin(true).
 */
package com.draneria.newapp.view.startInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.startInterface.contract.RegisterContract;

public class RegisterPresenter implements RegisterContract.Presenter {
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();
    private RegisterContract.View view;

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void regist(String username, String password,String mobile, String gender, String birthday,String qq,String isSingle) {
        view.showLoading();
        // The observer is typed Object and onHandleSuccess ignores its argument, so the view
        // learns of success but gets no data from the response.
        autoConfigDataSource.regist(username,password,mobile,gender,birthday,qq,isSingle).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object result) {
                view.hideLoading();
                view.registerSuccess();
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
                // Same token-closed handling as the other presenters: loading is cleared, then
                // reLogin(true) is called.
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
