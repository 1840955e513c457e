/*
 * Backs the home screen: paged recommendations, paying to unlock pictures or messages, following,
 * and the WeChat exchange flow of applying, setting a contact and reading the coin map. Each
 * method subscribes an HttpRxObserver to one data source call and turns each outcome into a view
 * callback, with hideLoading first in every branch. Most methods hand server errors to view.error
 * with the exception itself and show transport and message failures as toasts. apply_exchange_wx
 * routes every failure to its own error callback, and get_coin_map toasts server errors as well. A
 * closed token always ends in reLogin(true).
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.HomeRecommendationEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.HomeContract;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    /**
     * Obtained once in the constructor from AutoConfigDataRepository.getInstance() and used by
     * every request method.
     */
    private AutoConfigDataSource autoConfigDataSource;
    private HomeContract.View view;

    public HomePresenter(HomeContract.View view) {
        this.autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }


    /**
     * 首页推荐列表
     *
     * @param token         用户token
     * @param gender        筛选-性别
     * @param ageRange      筛选-年龄范围: 最小,最大
     * @param constellation 筛选-星座
     * @param hasIdentity   筛选-认证
     * @param page          页码
     */
    @Override
    public void getHomeRecommendation(String token, int gender, String ageRange, int constellation, String hasIdentity, int page) {
        // Shown before the request; every callback below calls hideLoading before anything else,
        // so each outcome clears it.
        view.showLoading();
        // gender, constellation, hasIdentity and page go to the data source unchanged. No range
        // check or default is applied here.
        autoConfigDataSource.getHomeRecommendation(token, gender, ageRange, constellation, hasIdentity, page).subscribe(new HttpRxObserver<List<HomeRecommendationEntity>>() {
            @Override
            protected void onHandleSuccess(List<HomeRecommendationEntity> homeRecommendationEntities) {
                view.hideLoading();
                // The page of results is passed straight through. This presenter keeps no paging
                // state, so tracking the next page number and merging results are left to the
                // view.
                view.getHomeRecommendationSuccess(homeRecommendationEntities);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                // Unlike the toasted failures below, a server error reaches the view as the
                // ApiException itself, so the view sees both its code and its message.
                view.error(e);
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                // Transport failures and plain message failures are shown as toasts rather than
                // passed to the view.
                ToastMessageUtils.toastError(e.getMsg(),true);
            }

            @Override
            protected void onTokenClose() {
                view.hideLoading();
                // A closed token ends the request by asking the view to log in again with true,
                // without a toast.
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
     * 支付-图片
     *
     * @param id 用户id
     */
    @Override
    public void payPic(String id) {
        view.showLoading();
        // Only the id is sent; unlike most requests here, no token is passed.
        autoConfigDataSource.payPic(id).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                view.hideLoading();
                view.payPicSuccess(data);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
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
     * 首页关注/取消关注
     *
     * @param token 用户token
     * @param uid   用户id
     */
    @Override
    public void homeStar(String token, int uid) {
        // This request is sent without first showing the loading state, but each callback still
        // calls hideLoading, as the others do.
        autoConfigDataSource.homeStar(token, uid).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                view.hideLoading();
                // Follow and unfollow go through the same call and are not told apart here; the
                // untyped response goes to homeStarSuccess.
                view.homeStarSuccess(data);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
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
     * 申请兑换微信
     *
     * @param token 用户token
     * @param uid   用户id
     */
    @Override
    public void apply_exchange_wx(String token, String uid) {
        view.showLoading();
        // The parsed ChangeWxEntity goes to applyExchangeWxSuccess. No failure is toasted here;
        // each one goes to applyExchangeWxError or reLogin.
        autoConfigDataSource.apply_exchange_wx(token, uid).subscribe(new HttpRxObserver<ChangeWxEntity>() {
            @Override
            protected void onHandleSuccess(ChangeWxEntity entity) {
                view.hideLoading();
                view.applyExchangeWxSuccess(entity);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                // Server and transport failures both reach applyExchangeWxError with the code
                // turned into text by String.valueOf, for example a code of 1001 arrives as
                // "1001". The view therefore receives the code together with the message instead
                // of a toast.
                view.applyExchangeWxError(String.valueOf(e.getCode()),e.getMsg());
            }

            @Override
            protected void onHttpError(MyException e) {
                view.hideLoading();
                view.applyExchangeWxError(String.valueOf(e.getCode()),e.getMsg());
            }

            @Override
            protected void onTokenClose() {
                view.hideLoading();
                view.reLogin(true);
            }

            @Override
            protected void fail(String msg) {
                view.hideLoading();
                // A plain message failure carries no code, so an empty string is passed in its
                // place.
                view.applyExchangeWxError("",msg);
            }
        });
    }

    /**
     * 设置  微信
     *
     * @param token  用户token
     * @param wx     微信
     * @param mobile 手机号码
     */
    @Override
    public void set_exchange_wx_mobile(String token, String wx, String mobile) {
        view.showLoading();
        // The wx and mobile values are forwarded unchanged; ChangeWxPresenter calls the same data
        // source method with a mobile value read from SPUtils.
        autoConfigDataSource.set_exchange_wx_mobile(token, wx, mobile).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                view.hideLoading();
                // The server response is discarded, and the view always receives the fixed text
                // "设置成功" on success.
                view.setExchangeWxMobileSuccess("设置成功");
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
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
     * 支付-留言
     *
     * @param id 用户id
     */
    @Override
    public void payMsg(String id) {
        view.showLoading();
        // Like payPic, only the id is sent, with no token.
        autoConfigDataSource.payMsg(id).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                view.hideLoading();
                // The payment response is discarded, and the fixed text "支付成功" is sent to the view
                // instead.
                view.payMsgSuccess("支付成功");
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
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
     * @param id 用户id
     * @param token 验证token
     */
    @Override
    public void get_coin_map(String id, String token) {
        view.showLoading();
        // Here id comes before token, whereas the other methods that take a token put it first;
        // LikeMePresenter.get_coin_map uses the same order.
        autoConfigDataSource.get_coin_map(id,token).subscribe(new HttpRxObserver<GetCoinMapEntity>() {
            @Override
            protected void onHandleSuccess(GetCoinMapEntity entity) {
                view.hideLoading();
                view.getCoinMapSuccess(entity);
            }

            @Override
            protected void onServerError(ApiException e) {
                view.hideLoading();
                // Server errors are toasted here rather than passed to view.error as in the other
                // home requests, apart from apply_exchange_wx.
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
