/*
 * Loads the list of friend applications and sends a decision on one of them, both through the
 * shared data source. Each request shows loading first and hides it on every outcome. Success goes
 * to the view's matching callback. A closed token asks the view to log in again, and any other
 * failure is toasted. The two requests share no state beyond the view and the data source, so they
 * can run in any order.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.ApplyFriendsListEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.ApplyFriendContract;

import java.util.List;

public class ApplyFriendPresenter implements ApplyFriendContract.Presenter {
    private AutoConfigDataSource autoConfigDataSource;
    private ApplyFriendContract.View view;

    public ApplyFriendPresenter(ApplyFriendContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    @Override
    public void getApplyFriendList(String token) {
        // The list is delivered as the data source returns it, after loading is hidden.
        view.showLoading();
        autoConfigDataSource.getApplyFriendList(token)
                .subscribe(new HttpRxObserver<List<ApplyFriendsListEntity>>() {
                    @Override
                    protected void onHandleSuccess(List<ApplyFriendsListEntity> applyFriendsListEntityList) {
                        view.hideLoading();
                        view.getApplyFriendListSuccess(applyFriendsListEntityList);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(e.getMsg(), true);
                    }

                    @Override
                    protected void onHttpError(MyException httpThrowable) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(httpThrowable.getMsg(), true);
                    }

                    @Override
                    protected void onTokenClose() {
                        view.hideLoading();
                        view.reLogin(true);
                    }

                    @Override
                    protected void fail(String message) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(message, true);
                    }
                });
    }

    @Override
    public void agreeOrRefuseFriend(String token, String fid, String agree) {
        view.showLoading();
        // fid and agree are passed on unchanged. The raw success object goes to the view, which
        // must decide whether to reload the list.
        autoConfigDataSource.agreeOrRefuseFriend(token, fid, agree)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        view.hideLoading();
                        view.agreeOrRefuseFriendSuccess(o);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(e.getMsg(), true);
                    }

                    @Override
                    protected void onHttpError(MyException httpThrowable) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(httpThrowable.getMsg(), true);
                    }

                    // A closed token produces no toast; the view is asked to log in again.
                    @Override
                    protected void onTokenClose() {
                        view.hideLoading();
                        view.reLogin(true);
                    }

                    @Override
                    protected void fail(String message) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(message, true);
                    }
                });

    }
}
