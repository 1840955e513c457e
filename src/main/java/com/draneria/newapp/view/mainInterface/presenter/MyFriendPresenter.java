/*
 * Connects the friend screen to the shared data source. Each method passes the token to a
 * repository request and subscribes an HttpRxObserver, whose callbacks send the outcome back to
 * the view. A success goes to a view success method, an expired token to reLogin(true), and
 * server, network and other failures to an error toast. getFriendList hides the loading indicator
 * on every failure branch, while applyFriendNum never touches loading state.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.ApplyFriendsEntity;
import com.draneria.newapp.http.entity.FriendListEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.MyFriendContract;

import java.util.List;

public class MyFriendPresenter implements MyFriendContract.Presenter {

    private MyFriendContract.View view;
    /**
     * Taken from AutoConfigDataRepository.getInstance() when the presenter is built; every request
     * below goes through it.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();

    public MyFriendPresenter(MyFriendContract.View view) {
        this.view = view;
    }


    @Override
    public void getFriendList(String token) {
        // showLoading is not called here, and the success branch passes the list on without hiding
        // any indicator, so only the failure branches below change loading state.
        autoConfigDataSource.getFriendList(token).subscribe(new HttpRxObserver<List<FriendListEntity>>() {
            @Override
            protected void onHandleSuccess(List<FriendListEntity> friendListEntities) {
                view.getFriendListSuccess(friendListEntities);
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

            // A closed token skips the toast and only asks the view to log in again, passing true.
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

    @Override
    public void applyFriendNum(String token) {
        // Unlike getFriendList, no branch here touches loading state: failures only toast, and
        // token expiry only calls reLogin(true).
        autoConfigDataSource.applyFriendNum(token).subscribe(new HttpRxObserver<ApplyFriendsEntity>() {
            @Override
            protected void onHandleSuccess(ApplyFriendsEntity applyFriendsEntity) {
                view.applyFriendNumSuccess(applyFriendsEntity);
            }

            @Override
            protected void onServerError(ApiException e) {
                ToastMessageUtils.toastError(e.getMsg(), true);

            }

            @Override
            protected void onHttpError(MyException e) {
                ToastMessageUtils.toastError(e.getMsg(), true);
            }

            @Override
            protected void onTokenClose() {
                view.reLogin(true);
            }

            @Override
            protected void fail(String s) {
                ToastMessageUtils.toastError(s, true);
            }
        });
    }
}
