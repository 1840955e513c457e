/*
 * Mutual-like presenter that pages through the mutual-like list, pays for it, and loads coin
 * values. The list and coin requests show the loading indicator first, hide it in every callback,
 * report failures as toasts and treat a closed token as a re-login. The payment request instead
 * uses JYHttpRxObserver, built with the view, so only its success step is written here and the
 * other outcomes are left to that class.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.consumer.JYHttpRxObserver;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.MutualLikeContract;

public class MutualLikePresenter implements MutualLikeContract.Presenter {

    /**
     * Obtained from AutoConfigDataRepository.getInstance() when the presenter is built.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();

    private MutualLikeContract.View view;
    public MutualLikePresenter(MutualLikeContract.View view){
        this.view=view;
    }

    @Override
    public void get_mutual_like_list(String token, int page) {
        view.showLoading();
        autoConfigDataSource.get_mutual_like_list(token,page).subscribe(new HttpRxObserver<ReceivedLikeEntity>() {
            @Override
            protected void onHandleSuccess(ReceivedLikeEntity receivedLikeEntity) {
                view.hideLoading();
                view.getMutualLikeListSuccess(receivedLikeEntity);
            }

            @Override
            protected void onServerError(ApiException exception) {
                view.hideLoading();
                ToastMessageUtils.toastError(exception.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException httpThrowable) {
                view.hideLoading();
                ToastMessageUtils.toastError(httpThrowable.getMsg(),true);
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

    @Override
    public void pay_mutual_like(String token) {
        autoConfigDataSource.pay_like_me(token).safeSubscribe(new JYHttpRxObserver<Object>(view) {
            @Override
            protected void onHandleSuccess(Object data) {
                // super.onHandleSuccess runs first, so whatever JYHttpRxObserver does with the
                // view on success happens before payMutualLikeSuc receives an empty string.
                super.onHandleSuccess(data);
                view.payMutualLikeSuc("");
            }
        });
    }

    @Override
    public void get_coin_map(String token, String type) {
        view.showLoading();
        autoConfigDataSource.get_coin_map(token,type).subscribe(new HttpRxObserver<GetCoinMapEntity>() {
            @Override
            protected void onHandleSuccess(GetCoinMapEntity getCoinMapEntity) {
                view.hideLoading();
                view.getCoinMapSuccess(getCoinMapEntity);
            }

            @Override
            protected void onServerError(ApiException exception) {
                view.hideLoading();
                ToastMessageUtils.toastError(exception.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException httpThrowable) {
                view.hideLoading();
                ToastMessageUtils.toastError(httpThrowable.getMsg(),true);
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
