/*
 * Loads one page of the user's like list for its view. It shows the loading indicator, then
 * subscribes to the data source request with the token and page. Every outcome hides the indicator
 * first, then delivers the ReceivedLikeEntity, toasts the error message or asks the view to log in
 * again.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.MyLikeContract;

public class MyLikePresenter implements MyLikeContract.Presenter {

    private MyLikeContract.View view;
    /**
     * Obtained from the repository's getInstance() when the presenter is constructed and used for
     * the single request below.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();

    public MyLikePresenter(MyLikeContract.View view) {
        this.view = view;
    }

    @Override
    public void get_my_like_list(String token, int page) {
        // Shown before subscribing so that each of the five callbacks below, all of which start
        // with hideLoading, closes an indicator this method opened.
        view.showLoading();
        // page is forwarded unchanged; no range check happens here.
        autoConfigDataSource.get_my_like_list(token, page).subscribe(new HttpRxObserver<ReceivedLikeEntity>() {
            @Override
            protected void onHandleSuccess(ReceivedLikeEntity receivedLikeEntity) {
                view.hideLoading();
                view.getMyLikeListSuccess(receivedLikeEntity);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onTokenClose() {
                view.hideLoading();
                view.reLogin(true);
            }

            @Override
            protected void fail(String s) {
                view.hideLoading();
                ToastMessageUtils.toastError(s, true);
            }
        });
    }
}
