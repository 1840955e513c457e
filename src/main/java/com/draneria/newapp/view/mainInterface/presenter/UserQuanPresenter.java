/*
 * Presenter for the quan screens that turns each view request into a call on the
 * AutoConfigDataSource and subscribes an HttpRxObserver to the stream that comes back. Each
 * observer sorts the result into five outcomes. Success hides loading and passes the payload to
 * the matching view callback. Server, HTTP and generic failures hide loading and show an error
 * toast, and an expired token hides loading and calls reLogin(true). Only some requests call
 * showLoading first, so the view must accept hideLoading without a matching show.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.QuanBannerEntity;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.http.entity.ReplayEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.UserQuanContract;

import java.util.List;

public class UserQuanPresenter implements UserQuanContract.Presenter {

    /**
     * The view is set once in the constructor and read by every handler below. Those handlers run
     * when a request finishes, which can be after the call that started it has returned.
     */
    private UserQuanContract.View view;
    /**
     * The data source is taken from AutoConfigDataRepository.getInstance() at construction and is
     * never replaced, so every request in this presenter goes through that one instance.
     */
    private AutoConfigDataSource autoConfigDataSource;

    public UserQuanPresenter(UserQuanContract.View view) {
        this.view = view;
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
    }

    @Override
    public void getQuanBanner(String token) {
        // Loading is shown before the request is made. All five handlers clear it, so the
        // indicator does not stay up whichever way the request ends.
        view.showLoading();
        autoConfigDataSource.getQuanBanner(token)
                .subscribe(new HttpRxObserver<List<QuanBannerEntity>>() {
                    @Override
                    protected void onHandleSuccess(List<QuanBannerEntity> quanBannerEntities) {
                        view.hideLoading();
                        // Loading is hidden before the banner list reaches the view, so
                        // getQuanBannerSuccess already sees the indicator gone.
                        view.getQuanBannerSuccess(quanBannerEntities);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        // The server error's own message is shown as a toast. The view is not
                        // told, so it gets no failure callback and keeps whatever it showed
                        // before.
                        ToastMessageUtils.toastError(e.getMsg(),true);
                    }

                    @Override
                    protected void onHttpError(MyException e) {
                        view.hideLoading();
                        // HTTP-level failures are handled the same way as server errors: hide
                        // loading, then toast the exception's message.
                        ToastMessageUtils.toastError(e.getMsg(),true);
                    }

                    @Override
                    protected void onTokenClose() {
                        view.hideLoading();
                        // On an expired token the view gets only reLogin(true). No toast is shown
                        // and no banner callback fires.
                        view.reLogin(true);
                    }

                    @Override
                    protected void fail(String message) {
                        view.hideLoading();
                        // This is the generic failure path. Only a plain message string arrives
                        // here, and it is shown as a toast.
                        ToastMessageUtils.toastError(message,true);
                    }
                });
    }

    /**
     * 获取圈子列表
     * @param token
     * @param uid
     * @param latestMid
     */
    @Override
    public void getUserQuanList(String token, int uid,int latestMid) {
        // This method does not call showLoading, yet every handler hides loading. uid and
        // latestMid are passed to the data source unchanged.
        autoConfigDataSource.getUserQuanList(token,uid,latestMid)
                .subscribe(new HttpRxObserver<List<QuanListEntity>>() {
                    @Override
                    protected void onHandleSuccess(List<QuanListEntity> quanListBeans) {
                        // This success handler is the only one in the class that delivers the
                        // result before hiding loading. Keep that in mind if the view reacts to
                        // hideLoading.
                        view.getUserQuanListSuccess(quanListBeans);
                        view.hideLoading();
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
                        // As in every observer here, token expiry goes straight to reLogin(true)
                        // with no toast.
                        view.reLogin(true);
                    }

                    @Override
                    protected void fail(String message) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(message,true);
                    }
                });
    }

    /**
     * 回复圈子
     * @param token
     * @param mid
     * @param replyUid
     * @param content
     */
    @Override
    public void replayQuan(String token, int mid, int replyUid, String content) {
        // Loading is shown for the reply. Any of the outcomes below clears it.
        view.showLoading();
        // mid, replyUid and content go to the data source as given; the presenter checks none of
        // them.
        autoConfigDataSource.replayQuan(token,mid,replyUid,content)
                .subscribe(new HttpRxObserver<ReplayEntity>() {
                    @Override
                    protected void onHandleSuccess(ReplayEntity replayEntity) {
                        view.hideLoading();
                        // The ReplayEntity returned by the server is passed to the view as it
                        // arrives.
                        view.replayQuanSuccess(replayEntity);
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
                    protected void fail(String message) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(message,true);
                    }
                });
    }

    /**
     * 圈子点赞
     * @param token
     * @param mid
     */
    @Override
    public void quanLike(String token, int mid) {
        // Like and unlike send the same token and mid pair and differ only in the data source
        // call and view callback. Neither shows loading, though every outcome hides it.
        autoConfigDataSource.quanLike(token,mid)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        view.hideLoading();
                        // The untyped success payload is handed to quanLikeSuccess without being
                        // inspected or cast.
                        view.quanLikeSuccess(o);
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
                    protected void fail(String message) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(message,true);
                    }
                });
    }

    /**
     * 圈子取消点赞
     * @param token
     * @param mid
     */
    @Override
    public void quanUnlike(String token, int mid) {
        // This mirrors quanLike. Only the data source call and the view callback,
        // quanUnlikeSuccess, differ.
        autoConfigDataSource.quanUnlike(token,mid)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        view.hideLoading();
                        view.quanUnlikeSuccess(o);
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
                    protected void fail(String message) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(message,true);
                    }
                });
    }

    /**
     * 删除圈子
     * @param token
     * @param mid
     */
    @Override
    public void delQuan(String token, String mid) {
        view.showLoading();
        // mid is a string and is forwarded unchanged together with the token.
        autoConfigDataSource.delQuan(token,mid)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        view.hideLoading();
                        // The Object result of the delete is passed on as is. The presenter keeps
                        // no list to update, so the view has to remove the post itself.
                        view.delQuanSuccess(o);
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
                    protected void fail(String message) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(message,true);
                    }
                });
    }

    /**
     * 删除圈子评论
     * @param token
     * @param mhid
     */
    @Override
    public void delQuanComment(String token, String mhid) {
        // Loading is shown for the comment delete. mhid is a string and is forwarded unchanged,
        // like mid in delQuan.
        view.showLoading();
        autoConfigDataSource.delQuanComment(token,mhid)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        view.hideLoading();
                        // As with delQuan, the raw result goes to the view, which handles whatever
                        // changes on screen.
                        view.delQuanCommentSuccess(o);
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
                    protected void fail(String message) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(message,true);
                    }
                });

    }

    /**
     * mid and mhid are both passed to the data source as given. No showLoading comes first, yet
     * each handler hides loading.
     */
    @Override
    public void report(String token, int mid, int mhid) {
        // Server, HTTP and generic failures hide loading and toast the message. Token expiry is
        // the only failure the view hears about.
        autoConfigDataSource.report(token,mid,mhid)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        view.hideLoading();
                        // The untyped report result is handed to reportSuccess without inspection.
                        view.reportSuccess(o);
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
                    protected void fail(String message) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(message,true);
                    }
                });
    }
}
