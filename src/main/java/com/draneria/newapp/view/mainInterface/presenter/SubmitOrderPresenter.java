/*
 * Requests payment parameters for a product from the data source and hands them back to the
 * submit-order view. Each of the two request methods shows a loading indicator, then subscribes an
 * HttpRxObserver to the data-source call. Every callback hides the indicator first. Success passes
 * the returned entity to the matching view method, a closed token asks the view to re-login, and
 * the three failure callbacks toast the message.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.PayZfbEntity;
import com.draneria.newapp.http.entity.WxPayEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.SubmitOrderContract;

public class SubmitOrderPresenter implements SubmitOrderContract.Presenter {
    /**
     * Obtained once in the constructor from AutoConfigDataRepository.getInstance(), and both
     * payment requests go through it.
     */
    private AutoConfigDataSource autoConfigDataSource;
    private SubmitOrderContract.View view;

    public SubmitOrderPresenter(SubmitOrderContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    @Override
    public void pay_wx(String token, String product_id) {
        // The indicator is shown before subscribing so that a callback delivered straight away
        // still has something to hide; each of the five callbacks below calls hideLoading first.
        view.showLoading();
        autoConfigDataSource.pay_wx(token,product_id)
                .subscribe(new HttpRxObserver<WxPayEntity>() {
                    @Override
                    protected void onHandleSuccess(WxPayEntity wxPay) {
                        view.hideLoading();
                        // The WxPayEntity goes to getPayParamSuccess unchanged, while pay_zfb
                        // reports through getPayALParamSuccess instead.
                        view.getPayParamSuccess(wxPay);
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
                        // A closed token is not toasted; the view is told to re-login, with true
                        // as the flag.
                        view.reLogin(true);
                    }

                    @Override
                    protected void fail(String msg) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(msg,true);
                    }
                });
    }

    @Override
    public void pay_zfb(String token, String product_id) {
        // This follows the same flow as pay_wx and differs only in the data-source call, the
        // entity type and the view method that receives success.
        view.showLoading();
        autoConfigDataSource.pay_zfb(token,product_id)
                .subscribe(new HttpRxObserver<PayZfbEntity>() {
                    @Override
                    protected void onHandleSuccess(PayZfbEntity payZfbEntity) {
                        view.hideLoading();
                        view.getPayALParamSuccess(payZfbEntity);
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
