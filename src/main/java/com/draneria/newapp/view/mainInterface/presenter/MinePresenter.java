/*
 * Profile-screen presenter that loads the user's info and coin values and clears mutual tips, each
 * through one request whose observer maps the outcome to a view call. None of these methods shows
 * a loading indicator. Their failure callbacks hide it, and getCoin and del_mutual_tips also hide
 * it on success. getMyInfo and getCoin use the same data-source request and differ only in the
 * view method they report to and in hiding the indicator. Most failures show a toast, and a closed
 * token asks the view to log in again.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.MineContract;

public class MinePresenter implements MineContract.Presenter {

    /**
     * Obtained from AutoConfigDataRepository.getInstance() at construction and shared by all four
     * methods of this presenter.
     */
    private AutoConfigDataSource autoConfigDataSource = AutoConfigDataRepository.getInstance();

    /**
     * Assigned once in the constructor; callbacks call it without a null check after each
     * response.
     */
    private MineContract.View view;
    public MinePresenter(MineContract.View view){
        this.view=view;
    }
    @Override
    public void getMyInfo(String token) {
        autoConfigDataSource.getMyInfo(token).subscribe(new HttpRxObserver<MyInfoEntity>() {
            @Override
            protected void onHandleSuccess(MyInfoEntity myInfoEntity) {
                view.getMyInfoSuccess(myInfoEntity);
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
    public void get_coin_map(String token, String type) {
        autoConfigDataSource.get_coin_map(token,type).subscribe(new HttpRxObserver<GetCoinMapEntity>() {
            @Override
            protected void onHandleSuccess(GetCoinMapEntity getCoinMapEntity) {
                view.getCoinMapSuccess(getCoinMapEntity);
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
    public void getCoin(String token) {
        autoConfigDataSource.getMyInfo(token).subscribe(new HttpRxObserver<MyInfoEntity>() {
            @Override
            protected void onHandleSuccess(MyInfoEntity myInfoEntity) {
                view.hideLoading();
                view.getCoinSuccess(myInfoEntity);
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
    public void del_mutual_tips(String token) {
        autoConfigDataSource.del_mutual_tips(token).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.delMutualTipsSuc(o);
            }

            @Override
            protected void onServerError(ApiException exception) {
                view.hideLoading();
                ToastMessageUtils.toastError(exception.getMsg(),true);
            }

            // For an HTTP failure this request only hides the indicator; unlike the other failure
            // paths here, no toast is shown.
            @Override
            protected void onHttpError(MyException httpThrowable) {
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
