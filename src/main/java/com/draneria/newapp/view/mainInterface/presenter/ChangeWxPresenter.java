/*
 * Saves the user's WeChat value through the data source and reports the outcome to the view. It
 * follows the same pattern as the other presenters in this package: show loading, subscribe, then
 * hide loading in each callback before reporting.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.ChangeWxContract;

public class ChangeWxPresenter implements ChangeWxContract.Presenter {
    private AutoConfigDataSource autoConfigDataSource;
    private ChangeWxContract.View view;

    public ChangeWxPresenter(ChangeWxContract.View view) {
        this.autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }


    /**
     * 设置  微信
     * @param token 用户token
     * @param wx    微信
     */
    @Override
    public void updateWx(String token, String wx) {
        view.showLoading();
        // The third argument is the slot HomePresenter.set_exchange_wx_mobile fills with a mobile
        // number. Here it is read from SPUtils under key "7" each time updateWx runs, not when the
        // presenter is built, so whatever is stored at call time is sent.
        autoConfigDataSource.set_exchange_wx_mobile(token,wx, SPUtils.getData("7")).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                view.hideLoading();
                // The untyped response is forwarded as is to updateWxSuccess.
                view.updateWxSuccess(data);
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
