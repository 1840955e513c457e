/*
 * Drives the blocked-users screen by sending requests through the shared AutoConfigDataSource and
 * turning each outcome into a view call. getBlackList delivers the parsed List<FriendListEntity>
 * to the view, while cancelBlack passes the untyped response object through. Both methods mark the
 * view as loading before subscribing. In every callback the loading state is hidden first, and
 * then the data goes to the view, the error message is shown as a toast, or the view is asked to
 * log in again when the token is closed.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.FriendListEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.BlackListContract;

import java.util.List;

public class BlackListPresenter implements BlackListContract.Presenter {
    /**
     * Set in the constructor from AutoConfigDataRepository.getInstance(), the same call every
     * presenter in this package uses.
     */
    private AutoConfigDataSource autoConfigDataSource;
    private BlackListContract.View view;

    /**
     * The view is stored as given and receives both loading state and results; no null check is
     * made.
     */
    public BlackListPresenter(BlackListContract.View view) {
        this.autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    /**
     * 拉黑名单
     *
     * @param token 用户token
     */
    @Override
    public void getBlackList(String token) {
        view.showLoading();
        // Each outcome has its own HttpRxObserver callback, and that class decides which one
        // fires; here every error kind except a closed token ends in the same error toast.
        autoConfigDataSource.getBlackList(token).subscribe(new HttpRxObserver<List<FriendListEntity>>() {
            @Override
            protected void onHandleSuccess(List<FriendListEntity> friendListEntities) {
                view.hideLoading();
                view.getBlackListSuccess(friendListEntities);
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
                // A closed token skips the toast and asks the view to log in again, passing true.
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
     * 取消拉黑
     *
     * @param token 用户token
     * @param uid   被拉黑用户id
     */
    @Override
    public void cancelBlack(String token, String uid) {
        view.showLoading();
        autoConfigDataSource.cancelBlack(token, uid).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                view.hideLoading();
                // The response body is forwarded untyped, so the view decides what to read from
                // it.
                view.cancelBlackSuccess(data);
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
