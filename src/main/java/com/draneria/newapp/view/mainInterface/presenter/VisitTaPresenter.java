/*
 * Presenter for the list of users you visited, and for decrypting and paying to unlock a visit.
 * Each call goes through the shared data source with an HttpRxObserver that sorts the result into
 * five outcomes. The decrypt and pay calls report server and HTTP errors through view.error with
 * the code as text. The list and coin-map calls show those errors as toasts instead. Token expiry
 * always ends in reLogin(true), and every handler hides loading.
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
import com.draneria.newapp.view.mainInterface.contract.VisitTaContract;

public class VisitTaPresenter implements VisitTaContract.Presenter {

    private VisitTaContract.View view;
    private AutoConfigDataSource autoConfigDataSource;

    public VisitTaPresenter(VisitTaContract.View view) {
        this.view = view;
        // The repository instance is fetched once here and used for all later requests.
        this.autoConfigDataSource = AutoConfigDataRepository.getInstance();
    }

    @Override
    public void get_visit_ta_list(String token, String targetUid, int page) {
        view.showLoading();
        // targetUid and page are forwarded unchanged along with the token.
        autoConfigDataSource.get_visit_ta_list(token,targetUid,page).subscribe(new HttpRxObserver<ReceivedLikeEntity>() {
            @Override
            protected void onHandleSuccess(ReceivedLikeEntity receivedLikeEntity) {
                view.hideLoading();
                view.getVisitListSuccess(receivedLikeEntity);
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

    @Override
    public void decrypt_user_visit(String visitId) {
        view.showLoading();
        // The visit id is sent through decrypt_user_like, so a visit uses the same endpoint as a
        // like.
        autoConfigDataSource.decrypt_user_like(visitId).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                // The success payload is ignored, and the view is given a fixed message string.
                view.decryptUserVisitSuccess("解密成功");
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();

                // The code is converted to text by string concatenation, so the view gets it as a
                // String alongside the message.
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
            protected void fail(String message) {
                view.hideLoading();
                // A generic failure has no code, so view.error gets an empty code and only the
                // message. This differs from pay_decrypt_visit, where this path shows a toast.
                view.error("",message);
            }
        });
    }

    @Override
    public void pay_decrypt_visit(String visitId) {
        view.showLoading();
        // Payment goes through pay_decrypt_like with the visit id. Server and HTTP errors go to
        // view.error with their code, as in decrypt_user_visit; a generic failure is toasted.
        autoConfigDataSource.pay_decrypt_like(visitId).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                // The payload is dropped, and the view always receives an empty String.
                view.payDecryptVisitSuccess("");
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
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
            protected void fail(String message) {
                view.hideLoading();
                ToastMessageUtils.toastError(message,true);
            }
        });
    }

    @Override
    public void get_coin_map(String targetUserId, String likeId) {
        view.showLoading();
        // These are the same coin-map parameters as in VisitMePresenter. Here, though, failures
        // become toasts rather than going through a base observer.
        autoConfigDataSource.get_coin_map(targetUserId,likeId).subscribe(new HttpRxObserver<GetCoinMapEntity>() {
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
            protected void fail(String message) {
                view.hideLoading();
                ToastMessageUtils.toastError(message,true);
            }
        });
    }

    @Override
    public void delVisitNum(String token) {
        // del_like_num is called with the token. Loading is not shown here, though every
        // outcome hides it.
        autoConfigDataSource.del_like_num(token).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object o) {
                view.hideLoading();
                // The raw result of del_like_num is passed to delVisitNumSuccess without
                // inspection.
                view.delVisitNumSuccess(o);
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
