/*
 * Drives the user-detail view's network actions, with one public method per data-source call of
 * the same name. Each method forwards its arguments to that call and subscribes an HttpRxObserver
 * whose five callbacks all hide the loading indicator first. On success, the callback hands the
 * result, or fixed text for two methods, to a view method for that action. onTokenClose asks the
 * view to re-login. Failures are toasted, except where homeStar and apply_exchange_wx pass them to
 * the view. Every method except report and homeStar shows the indicator before sending.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.UserDetailEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.UserInfoDetailContract;

/**
 * The presenter holds no request state of its own, so overlapping calls each get their own
 * observer and all report to the same view.
 */
public class UserInfoDetailPresenter implements UserInfoDetailContract.Presenter{

    /**
     * Set from AutoConfigDataRepository.getInstance() in the constructor and used by every method
     * below.
     */
    private AutoConfigDataSource autoConfigDataSource;
    private UserInfoDetailContract.View view;

    /**
     * The view is stored as passed without a null check, so a null view makes the first call on it
     * throw a NullPointerException.
     */
    public UserInfoDetailPresenter(UserInfoDetailContract.View view) {
        autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }

    @Override
    public void getUserDetail(String token, String id) {
        // The indicator is shown before subscribing so that a callback delivered at once still
        // finds it up to hide; every method that shows it keeps this order.
        view.showLoading();
        autoConfigDataSource.getUserDetail(token,id)
                .subscribe(new HttpRxObserver<UserDetailEntity>() {
                    @Override
                    protected void onHandleSuccess(UserDetailEntity userDetailEntity) {
                        view.hideLoading();
                        // The UserDetailEntity is forwarded unchanged. Nothing is cached in the
                        // presenter, so each call fetches again.
                        view.getUserDetailSuccess(userDetailEntity);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        // e.getMsg() is shown as an error toast with true as the second argument.
                        // Server, HTTP and generic failures are handled this same way throughout
                        // the class unless a method says otherwise.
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
                        // onTokenClose never toasts; it only asks the view to re-login, and it
                        // does so the same way in every method.
                        view.reLogin(true);
                    }

                    // fail receives a plain message string rather than an exception and toasts it
                    // the same way.
                    @Override
                    protected void fail(String msg) {
                        view.hideLoading();
                        ToastMessageUtils.toastError(msg,true);
                    }
                });
    }

    /**
     * 关注接口
     * @param token
     * @param id
     */
    @Override
    public void addFriend(String token, String id) {
        // This follows the same flow as getUserDetail, and success hands the untyped response to
        // addFriendSuccess.
        view.showLoading();
        autoConfigDataSource.addFriend(token,id)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        view.addFriendSuccess(data);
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
     * 取消关注接口
     * @param token
     * @param id
     */
    @Override
    public void deleteFriend(String token, String id) {
        view.showLoading();
        // This differs from addFriend only in the data-source call and in reporting success
        // through deleteFriendSuccess.
        autoConfigDataSource.deleteFriend(token,id)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        view.deleteFriendSuccess(data);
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
     * 添加到黑名单接口
     * @param token
     * @param id
     */
    @Override
    public void addBlack(String token, String id) {
        view.showLoading();
        // The result goes to addBlackSuccess, and failures are toasted like the others.
        autoConfigDataSource.addBlack(token,id)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        view.addBlackSuccess(data);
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
     * 取消拉黑接口
     * @param token
     * @param id
     */
    @Override
    public void cancelBlack(String token, String id) {
        view.showLoading();
        // This mirrors addBlack, with cancelBlack used on both the data source and the view.
        autoConfigDataSource.cancelBlack(token,id)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        view.cancelBlackSuccess(data);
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
    public void payPic(String token) {
        view.showLoading();
        // Only the token is sent, and the response object goes to payPicSuccess as is.
        autoConfigDataSource.payPic(token)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        view.payPicSuccess(data);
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
     * 举报
     * @param token
     * @param mid
     * @param mhid
     */
    @Override
    public void report(String token, int mid, int mhid) {
        // No showLoading runs before this request, yet every callback calls hideLoading. Server,
        // HTTP and generic failures hide the indicator and toast the message; only success and a
        // closed token reach the view.
        autoConfigDataSource.report(token,mid,mhid)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        // The response object reaches reportSuccess unchanged.
                        view.reportSuccess(data);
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
    public void homeStar(String token, int id) {
        // As in report, nothing shows the indicator before this request, but each callback still
        // hides it.
        autoConfigDataSource.homeStar(token,id)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        view.homeStarSuccess(data);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        // Unlike the other methods, a server error is passed to the view as the
                        // ApiException itself rather than toasted. HTTP and generic failures here
                        // are still toasted.
                        view.error(e);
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
     * Unlike the rest of the class, this method reports every failure to the view as a code and
     * message pair, and its success carries a ChangeWxEntity.
     */
    @Override
    public void apply_exchange_wx(String token, String uid) {
        view.showLoading();
        // Every failure is routed to applyExchangeWxError instead of being toasted, so the view
        // decides how to present it.
        autoConfigDataSource.apply_exchange_wx(token,uid)
                .subscribe(new HttpRxObserver<ChangeWxEntity>() {
                    @Override
                    protected void onHandleSuccess(ChangeWxEntity changeWxEntity) {
                        view.hideLoading();
                        view.applyExchangeWxSuccess(changeWxEntity);
                    }

                    @Override
                    protected void onServerError(ApiException e) {
                        view.hideLoading();
                        // The code becomes text by concatenation with an empty string; for
                        // example, a code of 500 arrives as the string 500, alongside the message.
                        view.applyExchangeWxError(""+e.getCode(),e.getMsg());
                    }

                    @Override
                    protected void onHttpError(MyException e) {
                        view.hideLoading();
                        // HTTP failures use the same code-and-message form as server failures.
                        view.applyExchangeWxError(""+e.getCode(),e.getMsg());
                    }

                    @Override
                    protected void onTokenClose() {
                        view.hideLoading();
                        view.reLogin(true);
                    }

                    @Override
                    protected void fail(String msg) {
                        view.hideLoading();
                        // A generic failure has no code, so the code argument is an empty string
                        // and only msg carries the detail.
                        view.applyExchangeWxError("",msg);
                    }
                });
    }

    /**
     * Success hands the view fixed text rather than the response body. Server, HTTP and generic
     * failures are toasted.
     */
    @Override
    public void set_exchange_wx_mobile(String token, String wx, String mobile) {
        view.showLoading();
        autoConfigDataSource.set_exchange_wx_mobile(token,wx,mobile)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        view.setExchangeWxMobileSuccess("设置成功");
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
     * Same pattern as set_exchange_wx_mobile: fixed success text and toasts for the failures.
     */
    @Override
    public void payMsg(String token) {
        // Like payPic, this sends only the token, but success passes fixed text to payMsgSuccess
        // instead of the response.
        view.showLoading();
        autoConfigDataSource.payMsg(token)
                .subscribe(new HttpRxObserver<Object>() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        view.hideLoading();
                        view.payMsgSuccess("支付成功");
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
     * 按币种获取兑换比例
     * @param token
     * @param coin_type
     */
    @Override
    public void get_coin_map(String token, String coin_type) {
        view.showLoading();
        // coin_type is passed through as given, and the view gets the GetCoinMapEntity unchanged
        // through getCoinMapSuccess.
        autoConfigDataSource.get_coin_map(token,coin_type)
                .subscribe(new HttpRxObserver<GetCoinMapEntity>() {
                    @Override
                    protected void onHandleSuccess(GetCoinMapEntity data) {
                        view.hideLoading();
                        view.getCoinMapSuccess(data);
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
