/*
 * Sends a wx_token and a mobile number through the data source from AutoConfigDataRepository and
 * reports the outcome to the view. The request is subscribed to at once. The view shows loading
 * before the call, and each of the five observer callbacks hides it first. Each callback then
 * passes the BindMobileEntity on, shows an error toast, or asks the view to log in again.
 */
package com.draneria.newapp.view.startInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.BindMobileEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.startInterface.contract.BindMobileContract;

public class BindMobilePresenter implements BindMobileContract.Presenter {
    /**
     * Fetched once for each presenter from getInstance() when the presenter is constructed, and
     * used for every request it sends.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();
    private BindMobileContract.View view;
    public BindMobilePresenter(BindMobileContract.View view) {
        this.view = view;
    }
    @Override
    public void bindMobile(String wx_token, String mobile) {
        view.showLoading();
        autoConfigDataSource.bindMobile(wx_token,mobile).subscribe(new HttpRxObserver<BindMobileEntity>() {
            @Override
            protected void onHandleSuccess(BindMobileEntity entity) {
                view.hideLoading();
                view.bindMobileSuccess(entity);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                // Server-side failures show the ApiException's message, and the same true flag is
                // passed on every error path in this presenter.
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
