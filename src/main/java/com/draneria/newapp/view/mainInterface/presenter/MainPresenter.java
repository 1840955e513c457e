/*
 * Main-screen presenter: each method sends one request through the data source with the caller's
 * token and subscribes an anonymous HttpRxObserver whose callbacks turn the outcome into a view
 * call. A success hands the parsed entity straight to a matching view method. Server, HTTP and
 * plain failures mostly become an error toast, and a closed token asks the view to log in again.
 * The presenter keeps no state beyond the data source and the view, so the methods may be called
 * in any order and each request runs on its own. The last three count requests also hide the
 * loading indicator on every outcome.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.ApplyFriendsEntity;
import com.draneria.newapp.http.entity.ChatTokenEntity;
import com.draneria.newapp.http.entity.MyQuanLikeNumEntity;
import com.draneria.newapp.http.entity.NewLikeNumEntity;
import com.draneria.newapp.http.entity.NewMsgEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.MainContract;

public class MainPresenter implements MainContract.Presenter {

    /**
     * Taken from AutoConfigDataRepository.getInstance() when the presenter is created; every
     * request in this class goes through this one data source.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();

    /**
     * Set once by the constructor and used by the observer callbacks without a null check, so it
     * must be non-null and still able to take calls whenever a response arrives.
     */
    private MainContract.View view;
    public MainPresenter(MainContract.View view){
        this.view=view;
    }

    @Override
    public void getChatToken(String privateToken){
        autoConfigDataSource.getChatToken(privateToken).subscribe(new HttpRxObserver<ChatTokenEntity>() {
            @Override
            protected void onHandleSuccess(ChatTokenEntity chatTokenEntity) {
                view.getChatTokenSuccess(chatTokenEntity);
            }

            @Override
            protected void onServerError(ApiException exception) {
                ToastMessageUtils.toastError(exception.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException httpThrowable) {
                ToastMessageUtils.toastError(httpThrowable.getMsg(),true);
            }

            // A closed session is not shown as a toast; it sends the view back to login through
            // reLogin(true), the same call every method in this file makes for this case.
            @Override
            protected void onTokenClose() {
                view.reLogin(true);
            }

            @Override
            protected void fail(String msg) {
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }

    @Override
    public void syncLocation(String token,String lng,String lat) {
        autoConfigDataSource.syncLocation(token,lng,lat).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.syncLocationSuccess(o);
            }

            // Only success and a closed token reach the view for this request; server, HTTP and
            // plain failures end in these empty callbacks without a toast.
            @Override
            protected void onServerError(ApiException exception) {

            }

            @Override
            protected void onHttpError(MyException httpThrowable) {

            }

            @Override
            protected void onTokenClose() {
                view.reLogin(true);
            }

            @Override
            protected void fail(String msg) {

            }
        });
    }

    @Override
    public void isHaveSysMsg(String token) {
        autoConfigDataSource.isHaveSysMsg(token).subscribe(new HttpRxObserver<NewMsgEntity>() {
            @Override
            protected void onHandleSuccess(NewMsgEntity newMsgEntity) {
                view.isHaveSysMsgSuccess(newMsgEntity);
            }

            @Override
            protected void onServerError(ApiException exception) {
                ToastMessageUtils.toastError(exception.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException httpThrowable) {
                ToastMessageUtils.toastError(httpThrowable.getMsg(),true);
            }

            @Override
            protected void onTokenClose() {
                view.reLogin(true);
            }

            @Override
            protected void fail(String msg) {
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }

    @Override
    public void applyFriendNum(String token) {
        autoConfigDataSource.applyFriendNum(token).subscribe(new HttpRxObserver<ApplyFriendsEntity>() {
            @Override
            protected void onHandleSuccess(ApplyFriendsEntity applyFriendsEntity) {
                view.applyFriendNumSuccess(applyFriendsEntity);
            }

            @Override
            protected void onServerError(ApiException exception) {
                ToastMessageUtils.toastError(exception.getMsg(),true);
            }

            @Override
            protected void onHttpError(MyException httpThrowable) {
                ToastMessageUtils.toastError(httpThrowable.getMsg(),true);
            }

            @Override
            protected void onTokenClose() {
                view.reLogin(true);
            }

            @Override
            protected void fail(String msg) {
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }

    @Override
    public void getLikeNum(String token) {
        autoConfigDataSource.get_tips_num(token).subscribe(new HttpRxObserver<NewLikeNumEntity>() {
            @Override
            protected void onHandleSuccess(NewLikeNumEntity newLikeNumEntity) {
                // hideLoading comes before the view's success handler in each callback, so the
                // indicator is already cleared when that handler runs.
                view.hideLoading();
                view.getLikeNumSuccess(newLikeNumEntity);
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
    public void getMyQuanLikeNum(String token) {
        autoConfigDataSource.get_my_mutual_tips(token).safeSubscribe(new HttpRxObserver<MyQuanLikeNumEntity>() {
            @Override
            protected void onHandleSuccess(MyQuanLikeNumEntity myQuanLikeNumEntity) {
                view.hideLoading();
                view.getMyQuanLikeNumSuccess(myQuanLikeNumEntity);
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
    public void getCommentReplyNum(String token) {
        // The result type is the same as in getMyQuanLikeNum, but it is reported through
        // getCommentReplyNumSuccess. The view must keep the two counts apart.
        autoConfigDataSource.get_mutual_comment_reply_tips(token).safeSubscribe(new HttpRxObserver<MyQuanLikeNumEntity>() {
            @Override
            protected void onHandleSuccess(MyQuanLikeNumEntity myQuanLikeNumEntity) {
                view.hideLoading();
                view.getCommentReplyNumSuccess(myQuanLikeNumEntity);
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
