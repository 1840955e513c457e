/*
 * Requests one user's activities of a given type, showing the loading indicator until a callback
 * hides it, then hands the ActivitysResultEntity to the view or reports the failure.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.ActivitysResultEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.MyActivityContract;

/**
 * Presenter that loads a user's activities of one type.
 */
public class MyActivityPresenter implements MyActivityContract.Presenter {

    /**
     * Obtained from AutoConfigDataRepository.getInstance() when the presenter is created.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();

    private MyActivityContract.View view;
    public MyActivityPresenter(MyActivityContract.View view){
        this.view=view;
    }

    @Override
    public void getUserActs(String token, String userId,int type) {
        view.showLoading();
        // userId and type are passed through unchanged.
        autoConfigDataSource.getUserActs(token,userId,type).subscribe(new HttpRxObserver<ActivitysResultEntity>() {
            @Override
            protected void onHandleSuccess(ActivitysResultEntity activitysResultEntity) {
                view.hideLoading();
                view.getUserActsSuccess(activitysResultEntity);
            }

            // Server, HTTP and plain failures show their message as a toast; a closed token
            // instead asks the view to log in again.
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
