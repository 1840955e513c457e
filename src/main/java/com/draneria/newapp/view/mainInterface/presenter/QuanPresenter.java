/*
 * Presenter for the post list screen: it loads the banner and list pages, posts replies, likes and
 * unlikes, deletes posts and comments, reports, and clears tips. Each method forwards its
 * arguments to the shared data source and subscribes an HttpRxObserver. That observer splits the
 * outcome into five callbacks: success, server error, HTTP error, closed token and plain failure.
 * In most methods, success hides the loading indicator and hands the result to a matching view
 * method, errors hide it and show a toast, and a closed token calls reLogin(true). Only some
 * methods call showLoading first. The data source and view are the only state, both set in the
 * constructor.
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
import com.draneria.newapp.view.mainInterface.contract.QuanContract;

import java.util.List;

public class QuanPresenter implements QuanContract.Presenter {

    /**
     * Taken from AutoConfigDataRepository.getInstance() in the constructor. Every request method
     * subscribes to what this source returns, so the presenter keeps no request state of its own.
     */
    private AutoConfigDataSource autoConfigDataSource;

    /**
     * Set once and never cleared, so a callback that arrives after a request finishes still calls
     * into this same view.
     */
    private QuanContract.View view;

    public QuanPresenter(QuanContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    @Override
    public void getQuanBanner(String token) {
        view.showLoading();
        // Only onHandleSuccess passes data to the view. The other four callbacks carry an
        // ApiException, a MyException, nothing, or a message string.
        autoConfigDataSource.getQuanBanner(token).subscribe(new HttpRxObserver<List<QuanBannerEntity>>() {
            @Override
            protected void onHandleSuccess(List<QuanBannerEntity> quanBannerEntities) {
                view.hideLoading();
                view.getQuanBannerSuccess(quanBannerEntities);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                // A server-side error shows its message as a toast and is not passed to the view.
                // The view sees the failure only through hideLoading.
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
                // A closed token shows no toast and asks the view to reLogin with true. Every
                // presenter in these files uses that same argument for this case.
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
     * Loads one page of the list. The page number goes to the data source unchanged.
     * Unlike getQuanBanner, this method calls no showLoading, but every callback still calls
     * hideLoading.
     */
    @Override
    public void getQuanList(String token, int page) {
        autoConfigDataSource.getQuanList(token,page).subscribe(new HttpRxObserver<List<QuanListEntity>>() {
            @Override
            protected void onHandleSuccess(List<QuanListEntity> quanListEntities) {
                view.hideLoading();
                // The page's entities are passed on as received. The page number is used only in
                // the request, and no merging happens here.
                view.getQuanListSuccess(quanListEntities);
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

    /**
     * Posts a reply. mid, replyUid and text are forwarded unchanged. The returned ReplayEntity
     * goes to view.replayQuanSuccess.
     */
    @Override
    public void replayQuan(String token, int mid, int replyUid, String text) {
        // The indicator is shown here before the reply is sent, and every callback below hides it.
        view.showLoading();
        autoConfigDataSource.replayQuan(token,mid,replyUid,text).subscribe(new HttpRxObserver<ReplayEntity>() {
            @Override
            protected void onHandleSuccess(ReplayEntity replayEntity) {
                view.hideLoading();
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
            protected void fail(String msg) {
                view.hideLoading();
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }

    @Override
    public void quanLike(String token, int quanId) {
        // The result type is Object, so quanLikeSuccess receives the raw payload untouched.
        // quanUnlike below differs only in the data source call and the view callback.
        autoConfigDataSource.quanLike(token,quanId).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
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
            protected void fail(String msg) {
                view.hideLoading();
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }

    @Override
    public void quanUnlike(String token, int quanId) {
        autoConfigDataSource.quanUnlike(token,quanId).subscribe(new HttpRxObserver<Object>() {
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
            protected void fail(String msg) {
                view.hideLoading();
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }

    @Override
    public void delQuan(String token, String quanId) {
        view.showLoading();
        autoConfigDataSource.delQuan(token,quanId).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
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
            protected void fail(String msg) {
                view.hideLoading();
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }

    @Override
    public void delQuanComment(String token,String commentId) {
        view.showLoading();
        autoConfigDataSource.delQuanComment(token,commentId).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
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
            protected void fail(String msg) {
                view.hideLoading();
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }

    /**
     * Reports post mid or its comment mhid. Only success and a closed token reach the view. The
     * other failures just hide the indicator and show no toast.
     */
    @Override
    public void report(String token, int mid, int mhid) {
        autoConfigDataSource.report(token,mid,mhid).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.reportSuccess(o);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
            }

            @Override
            protected void onTokenClose() {
                view.hideLoading();
                view.reLogin(true);
            }

            @Override
            protected void fail(String msg) {
                view.hideLoading();
            }
        });
    }

    /**
     * On success the payload is dropped and only the indicator is hidden; no view method is told.
     * Server errors and fail show a toast, but onHttpError hides the indicator silently.
     */
    @Override
    public void del_mutual_tips(String token) {
        autoConfigDataSource.del_mutual_tips(token).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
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
