/*
 * Drives the detail screen for one item identified by mid: loading it, reporting it, liking or
 * unliking it, replying, and deleting the item or one of its comments. Each method subscribes an
 * HttpRxObserver to the matching data source call. The typed or raw Object result goes to a
 * per-action success method, failures become an error toast, and an expired token becomes
 * reLogin(true). Every callback hides the loading indicator, but only quanDetail, replayQuan,
 * delQuan and delQuanComment call showLoading first.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.http.entity.ReplayEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.QuanDetailContract;

public class QuanDetailPresenter implements QuanDetailContract.Presenter {

    private QuanDetailContract.View view;
    /**
     * Fetched from the repository's getInstance() at construction; every action in this class goes
     * through it.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();

    public QuanDetailPresenter(QuanDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void quanDetail(String token, int mid) {
        // Shown only here and in replayQuan, delQuan and delQuanComment, so in these methods the
        // callbacks close an indicator the presenter opened itself.
        view.showLoading();
        // The result arrives as a QuanListEntity and is handed to quanDetailSuccess unchanged.
        autoConfigDataSource.quanDetail(token, mid).subscribe(new HttpRxObserver<QuanListEntity>() {
            @Override
            protected void onHandleSuccess(QuanListEntity quanListEntity) {
                view.hideLoading();
                view.quanDetailSuccess(quanListEntity);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                // getMsg() on the server error supplies the toast text; every toastError call in
                // this class passes true as its second argument.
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
                // Token expiry hides loading and asks the view to log in again with no toast;
                // every method of this class handles it the same way.
                view.reLogin(true);
            }

            // fail receives a plain message string rather than an exception and toasts it as is.
            @Override
            protected void fail(String s) {
                view.hideLoading();
                ToastMessageUtils.toastError(s, true);

            }
        });
    }

    @Override
    public void report(String token, int mid, int mhid) {
        // Report never shows loading but still hides it on each path. Server, network and generic
        // failures toast their message; there is no view callback for them.
        autoConfigDataSource.report(token, mid, mhid).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                // The raw Object from the call is passed straight through; this presenter does not
                // inspect it.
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
            protected void fail(String s) {
                view.hideLoading();
                ToastMessageUtils.toastError(s,true);
            }
        });
    }

    @Override
    public void quanLike(String token, int mid) {
        // quanLike does not call showLoading, yet each branch calls hideLoading; quanUnlike below
        // follows the same pattern.
        autoConfigDataSource.quanLike(token, mid).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.quanLikeSuccess(o);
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

    @Override
    public void quanUnlike(String token, int mid) {
        // Mirrors quanLike against the data source's quanUnlike call and delivers to
        // quanUnlikeSuccess.
        autoConfigDataSource.quanUnlike(token, mid).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.quanUnlikeSuccess(o);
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

    @Override
    public void replayQuan(String token, int mid, int replyUid, String text) {
        // replyUid and text are forwarded unchanged, and the created reply comes back as a
        // ReplayEntity for replayQuanSuccess.
        view.showLoading();
        autoConfigDataSource.replayQuan(token, mid, replyUid, text).subscribe(new HttpRxObserver<ReplayEntity>() {
            @Override
            protected void onHandleSuccess(ReplayEntity replayEntity) {
                view.hideLoading();
                view.replayQuanSuccess(replayEntity);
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

    @Override
    public void delQuan(String token, String mid) {
        // mid is a String here, while quanDetail, quanLike and quanUnlike take it as an int, so a
        // caller holding an int id must convert it before deleting.
        view.showLoading();
        autoConfigDataSource.delQuan(token, mid).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.delQuanSuccess(o);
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

    @Override
    public void delQuanComment(String token, String mhid) {
        // Deletes one comment by its mhid string; report also takes an mhid, but as an int.
        view.showLoading();
        autoConfigDataSource.delQuanComment(token, mhid).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.delQuanCommentSuccess(o);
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
