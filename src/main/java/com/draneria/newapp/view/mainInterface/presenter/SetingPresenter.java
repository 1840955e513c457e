/*
 * Sends logout and cancel-apply requests for the settings screen through the shared data source.
 * Each subscribes an HttpRxObserver that hides the loading indicator in every callback, shows a
 * toast on errors and calls reLogin(true) on a closed token.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.SetingContract;

public class SetingPresenter implements SetingContract.Presenter {

    private AutoConfigDataSource autoConfigDataSource;
    private SetingContract.View view;

    public SetingPresenter(SetingContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    /**
     * The indicator is shown before the request, and each callback below hides it.
     */
    @Override
    public void logout(String token) {
        view.showLoading();
        autoConfigDataSource.logout(token).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                // A successful logout calls reLogin with false before logoutSuccess. A closed
                // token uses true, so the view can tell the two cases apart by that argument.
                view.reLogin(false);
                view.logoutSuccess(o);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(),true);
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
        });
    }

    /**
     * Same flow as logout, except that success only calls cancelApplySuccess with the raw payload
     * and does not call reLogin.
     */
    @Override
    public void cancelApply(String token) {
        view.showLoading();
        autoConfigDataSource.cancelApply(token).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.cancelApplySuccess(o);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(),true);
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
        });
    }
}
