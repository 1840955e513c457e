/*
 * Loads the activity list and the activity configuration through the shared data source and passes
 * the results to the view. Both requests report failures the same way: hide loading, then either
 * toast the message or ask the view to log in again when the token is closed. Only the list
 * request can show a loading indicator, and only when its caller asks for one.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.ActivityConfigEntity;
import com.draneria.newapp.http.entity.ActivitysListEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.ActivityContract;

import java.util.List;

public class ActivityPresenter implements ActivityContract.Presenter {
    private AutoConfigDataSource autoConfigDataSource;
    private ActivityContract.View view;

    /**
     * The data source comes from AutoConfigDataRepository.getInstance(), the same accessor the
     * other presenters use. The view is kept for every later callback.
     */
    public ActivityPresenter(ActivityContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    @Override
    public void getActivityList(String token, int date, int type, int page, boolean showDialog) {
        // date, type and page are passed to the data source unchanged. hideLoading runs on every
        // outcome, even when showDialog is false.
        if (showDialog){
            view.showLoading();
        }
        autoConfigDataSource.getActivityList(token, date, type, page)
                .subscribe(new HttpRxObserver<List<ActivitysListEntity>>() {
                    @Override
                    protected void onHandleSuccess(List<ActivitysListEntity> activitysListEntityList) {
                        // Loading is hidden before the list is delivered, so the view's success
                        // handler runs with the spinner already gone.
                        view.hideLoading();
                        view.getActivityListSuccess(activitysListEntityList);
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

                    // A closed token produces no toast; the view is asked to log in again instead.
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
    public void getActivityConfig(String token) {
        // No loading indicator is shown for this request, and success goes straight to
        // getActivityConfigSuccess. Failures call hideLoading and toast, the same as the list
        // request.
        autoConfigDataSource.getActivityConfig(token)
                .subscribe(new HttpRxObserver<ActivityConfigEntity>() {
                    @Override
                    protected void onHandleSuccess(ActivityConfigEntity obj) {
                        view.getActivityConfigSuccess(obj);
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
}
