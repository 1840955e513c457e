/*
 * Sends a phone-number change request for the current user and reports the result to the view.
 * updatePhone shows loading and subscribes to the data source call. Each callback hides loading
 * before it forwards the untyped response, toasts the error message, or asks the view to log in
 * again when the token is closed.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.ChangeMobileContract;

public class ChangeMobilePresenter implements ChangeMobileContract.Presenter {
    private AutoConfigDataSource autoConfigDataSource;
    private ChangeMobileContract.View view;

    /**
     * The data source comes from AutoConfigDataRepository.getInstance(); the view is kept as given
     * and receives loading state and results.
     */
    public ChangeMobilePresenter(ChangeMobileContract.View view) {
        this.autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }


    /**
     * 修改mobile
     *
     * @param token  用户token
     * @param mobile 手机号码
     */
    @Override
    public void updatePhone(String token, String mobile) {
        view.showLoading();
        // The mobile value is forwarded unchanged and no format check happens here, so a rejection
        // can only come back through the error callbacks.
        autoConfigDataSource.updatePhone(token,mobile).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                view.hideLoading();
                view.updatePhoneSuccess(data);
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
