/*
 * Ties the HttpRxObserver callbacks to an IBaseView, and each of the five overridden callbacks
 * first hides the view's loading state. Error paths then show a message with
 * ToastMessageUtils.toastError, and code 700 asks the view to reLogin(true). Success only hides
 * loading, so a caller that needs the data must override onHandleSuccess.
 */
package com.draneria.newapp.http.consumer;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.tools.ToastMessageUtils;

public class JYHttpRxObserver<T> extends HttpRxObserver<T> {

    private IBaseView view;

    public JYHttpRxObserver(IBaseView view) {
        this.view = view;
    }

    @Override
    protected void onHandleSuccess(T data) {
        view.hideLoading();
    }

    @Override
    protected void onServerError(ApiException apiException) {
        view.hideLoading();
        ToastMessageUtils.toastError(apiException.getMsg(),true);
    }

    @Override
    protected void onHttpError(MyException myException) {
        view.hideLoading();
        ToastMessageUtils.toastError(myException.getMsg(),true);
    }

    @Override
    protected void onTokenClose() {
        view.hideLoading();
        view.reLogin(true);
    }

    @Override
    protected void fail(String msg) {
        view.hideLoading();
        ToastMessageUtils.toastError(msg,true);
    }
}
