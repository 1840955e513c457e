/*
 * Presenter for the likes screen: it loads like lists, unlocks them, reads the coin map and clears
 * the like count. Each method forwards its arguments to the data source from
 * AutoConfigDataRepository and subscribes an HttpRxObserver. Its success callback hides the
 * loading indicator and calls a matching view method, and a closed token calls reLogin(true). The
 * failure handling differs by method: most show a toast, decrypt_user_like sends errors to
 * view.error, and pay_decrypt_like stays silent on server and HTTP errors.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.ReceivedLikeContract;

public class ReceivedLikePresenter implements ReceivedLikeContract.Presenter {

    /**
     * Singleton data source, set once in the constructor and shared by every request method.
     */
    private AutoConfigDataSource autoConfigDataSource;

    /**
     * Target of all results and error reports; it is never replaced after construction.
     */
    private ReceivedLikeContract.View view;

    public ReceivedLikePresenter(ReceivedLikeContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    /**
     * Loads one page of the list, passing token, targetUid and page to get_like_ta_list.
     */
    @Override
    public void get_like_ta_list(String token, String targetUid , int page) {
        view.showLoading();
        autoConfigDataSource.get_like_ta_list(token,targetUid,page).subscribe(new HttpRxObserver<ReceivedLikeEntity>() {
            @Override
            protected void onHandleSuccess(ReceivedLikeEntity likeTaListEntity) {
                view.hideLoading();
                view.getLikeListSuccess(likeTaListEntity);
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
    public void get_like_me_list(String token, String targetUid , int page) {
        view.showLoading();
        // This data source call takes only token and page.
        autoConfigDataSource.get_like_me_list(token,page).subscribe(new HttpRxObserver<ReceivedLikeEntity>() {
            @Override
            protected void onHandleSuccess(ReceivedLikeEntity likeTaListEntity) {
                view.hideLoading();
                // Both list methods report through getLikeListSuccess, so the view has to keep
                // track of which list it asked for.
                view.getLikeListSuccess(likeTaListEntity);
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
     * On success the payload is dropped and a fixed message literal goes to
     * decryptUserLikeSuccess.
     */
    @Override
    public void decrypt_user_like(String token) {
        view.showLoading();
        autoConfigDataSource.decrypt_user_like(token).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.decryptUserLikeSuccess("解密成功");
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                // Errors go to view.error instead of a toast. The numeric code becomes a String by
                // concatenation with "", so a code of 401 arrives as "401".
                view.error(e.getCode()+"",e.getMsg());
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                view.error(e.getCode()+"",e.getMsg());
            }

            @Override
            protected void onTokenClose() {
                view.hideLoading();
                view.reLogin(true);
            }

            @Override
            protected void fail(String msg) {
                view.hideLoading();
                // fail carries no code, so an empty code string is passed alongside the message.
                view.error("",msg);
            }
        });
    }

    @Override
    public void pay_decrypt_like(String token) {
        view.showLoading();
        // On success the payload is dropped and payDecryptLikeSuccess receives an empty string.
        autoConfigDataSource.pay_decrypt_like(token).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.payDecryptLikeSuccess("");
            }

            @Override
            protected void onServerError(ApiException e) {
                // Server and HTTP errors only hide the indicator; only fail below shows a toast.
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
                ToastMessageUtils.toastError(msg,true);
            }
        });
    }

    @Override
    public void get_coin_map(String token, String type) {
        view.showLoading();
        // type goes to the data source unchanged, and the returned GetCoinMapEntity is handed to
        // getCoinMapSuccess as is.
        autoConfigDataSource.get_coin_map(token,type).subscribe(new HttpRxObserver<GetCoinMapEntity>() {
            @Override
            protected void onHandleSuccess(GetCoinMapEntity getCoinMapEntity) {
                view.hideLoading();
                view.getCoinMapSuccess(getCoinMapEntity);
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
    public void delLikeNum(String token) {
        // Calls the data source's del_like_num and passes the raw result to delLikeNumSuccess.
        autoConfigDataSource.del_like_num(token).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                view.delLikeNumSuccess(o);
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
