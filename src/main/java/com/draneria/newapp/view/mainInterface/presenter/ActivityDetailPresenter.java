/*
 * Sends activity requests (detail, join, quit, two paid invisible-join variants, and the coin map)
 * through the shared data source and reports each outcome to the view. Every request except
 * getActivityDetail calls showLoading first; getActivityDetail calls it only when showDialog is
 * true. Failures hide loading and then toast the message, forward a code to view.error, or ask the
 * view to log in again. pay_invisible_join_activity feeds into join_act with is_hide 1. The view's
 * error handler receives codes as strings, and some carry a suffix.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.consumer.JYHttpRxObserver;
import com.draneria.newapp.http.entity.ActivityDetailEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.ActivityDetailContract;

public class ActivityDetailPresenter implements ActivityDetailContract.Presenter {
    private AutoConfigDataSource autoConfigDataSource;
    private ActivityDetailContract.View view;

    /**
     * The view is held for the presenter's whole life, and every callback below runs against it
     * when its request finishes.
     */
    public ActivityDetailPresenter(ActivityDetailContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    @Override
    public void getActivityDetail(String token, int aid, boolean showDialog) {
        // showDialog only gates showLoading. hideLoading still runs on every outcome, so a silent
        // reload also clears a spinner that another request started.
        if (showDialog){
            view.showLoading();
        }
        autoConfigDataSource.getActivityDetail(token, aid)
                .subscribe(new HttpRxObserver<ActivityDetailEntity>() {
                    @Override
                    protected void onHandleSuccess(ActivityDetailEntity activityDetailEntity) {
                        view.hideLoading();
                        view.getActivityDetailSuccess(activityDetailEntity);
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

                    // Repeated in each request here: a closed token hides loading and asks the
                    // view to log in again, without showing any toast.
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
    public void join_act(String token, int aid, int is_hide, boolean isToast) {
        view.showLoading();
        autoConfigDataSource.join_act(token, aid,is_hide)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object obj) {
                        // The view is notified before the toast. With isToast false, as in the
                        // call from pay_invisible_join_activity, the success toast is skipped.
                        view.join_actSuccess(obj);
                        if (isToast)
                            ToastMessageUtils.toastSuccess("亲，您已报名成功", true);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        // A server code of 1 is only toasted. Any other code goes to view.error as
                        // a string; 902, for example, arrives as "902".
                        if (1 == e.getCode())
                            ToastMessageUtils.toastError(e.getMsg(), true);
                        else
                            view.error(e.getCode()+"", e.getMsg());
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
    public void quit_act(String token, int aid) {
        view.showLoading();
        autoConfigDataSource.quit_act(token, aid)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object obj) {
                        view.quit_actSuccess(obj);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        // Unlike join_act, every server error here is both forwarded to view.error
                        // and toasted. A code of 500 gives error("500", msg) followed by a toast
                        // with the same message.
                        view.error(e.getCode()+"", e.getMsg());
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
    public void pay_invisible_join_activity(String token, int aid) {
        view.showLoading();
        autoConfigDataSource.pay_invisible_join_activity(token, aid)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object obj) {
                        ToastMessageUtils.toastSuccess("您已缴纳10骄莺币，成功隐身报名", true);
                        // Reuses the captured token and aid to join with is_hide 1. join_act shows
                        // loading again, and isToast false keeps the user to a single success
                        // toast from this flow.
                        join_act(token, aid, 1, false);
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
    public void pay_look_invisible_join_activity(String token, int aid) {
        view.showLoading();
        autoConfigDataSource.pay_look_invisible_join_activity(token, aid)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object obj) {
                        view.pay_look_invisiblesuc(obj);
                        ToastMessageUtils.toastSuccess("亲，您已缴纳10骄莺币，可以查看隐身报名参加活动的用户啦~", true);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        // Only 801 reaches the view, with "-2" appended, so the view receives
                        // "801-2" and can tell it apart from a bare "801" from another request.
                        // Other codes are toasted.
                        if (801 == e.getCode()) {
                            view.error(e.getCode()+"-2", e.getMsg());
                        } else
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
    public void get_coin_map(String token, String user_id) {
        view.showLoading();
        autoConfigDataSource.get_coin_map(token, user_id)
                .subscribe(new JYHttpRxObserver<GetCoinMapEntity>(this.view) {
                    @Override
                    protected void onHandleSuccess(GetCoinMapEntity getCoinMapEntity) {
                        super.onHandleSuccess(getCoinMapEntity);
                        view.getCoinMapSuccess(getCoinMapEntity);
                    }
                });
    }
}
