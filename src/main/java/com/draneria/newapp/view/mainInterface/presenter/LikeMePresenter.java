/*
 * Backs the received-likes screen: fetching the paged list of users who liked the current user,
 * paying to view it, reading the coin map and clearing the unread marker. Two observer styles are
 * mixed. The list and payment calls use a JYHttpRxObserver built with the view, override only what
 * they need and call super first. The coin-map and unread calls use HttpRxObserver with every
 * callback written out, each hiding loading before it reports.
 */
package com.draneria.newapp.view.mainInterface.presenter;

import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.MyException;
import com.draneria.newapp.api.AutoConfigDataRepository;
import com.draneria.newapp.api.AutoConfigDataSource;
import com.draneria.newapp.http.consumer.HttpRxObserver;
import com.draneria.newapp.http.consumer.JYHttpRxObserver;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.LikeMeContract;

public class LikeMePresenter implements LikeMeContract.Presenter {
    private AutoConfigDataSource autoConfigDataSource;
    private LikeMeContract.View view;

    public LikeMePresenter(LikeMeContract.View view) {
        this.autoConfigDataSource = AutoConfigDataRepository.getInstance();
        this.view = view;
    }


    /**
     * 收到的喜欢列表
     *
     * @param token 用户token
     * @param page  页码
     */
    @Override
    public void get_like_me_list(String token, int page) {
        view.showLoading();
        // Only success is overridden here, and every other outcome is left to JYHttpRxObserver,
        // which is given the view. super.onHandleSuccess runs before the view gets the entity, so
        // whatever the base class does on success happens first.
        autoConfigDataSource.get_like_me_list(token, page).subscribe(new JYHttpRxObserver<ReceivedLikeEntity>(view) {
            @Override
            protected void onHandleSuccess(ReceivedLikeEntity entity) {
                super.onHandleSuccess(entity);
                view.getLikeMeListSuc(entity);
            }
        });
    }

    /**
     * 收到的喜欢列表支付查看
     *
     * @param mbrid 用户id，mbr_id
     */
    @Override
    public void pay_like_me(String mbrid) {
        view.showLoading();
        // mbrid is the only argument; no token is sent.
        autoConfigDataSource.pay_like_me(mbrid).subscribe(new JYHttpRxObserver<Object>(view) {
            @Override
            protected void onHandleSuccess(Object data) {
                super.onHandleSuccess(data);
                // The payment response is discarded, and an empty string is passed to
                // payLikeMeSuc.
                view.payLikeMeSuc("");
            }

            @Override
            protected void onServerError(ApiException e) {
                // The base class's server-error handling runs first. Then the view also gets the
                // code as text along with the message, for example a code of 1001 arrives as
                // "1001".
                super.onServerError(e);
                view.error(String.valueOf(e.getCode()),e.getMsg());
            }
        });
    }

    /**
     * @param id    用户id
     * @param token 验证token
     */
    @Override
    public void get_coin_map(String id, String token) {
        view.showLoading();
        // Same request and handling as HomePresenter.get_coin_map, reported through this view's
        // getCoinMapSuccess.
        autoConfigDataSource.get_coin_map(id, token).subscribe(new HttpRxObserver<GetCoinMapEntity>() {
            @Override
            protected void onHandleSuccess(GetCoinMapEntity entity) {
                view.hideLoading();
                view.getCoinMapSuccess(entity);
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
     * 删除未读标识
     *
     * @param token 用户token
     */
    @Override
    public void delLikeNum(String token) {
        // This request is sent without first showing loading, but each callback still calls
        // hideLoading; success forwards the untyped response to delLikeNumSuccess.
        autoConfigDataSource.del_like_num(token).subscribe(new HttpRxObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                view.hideLoading();
                view.delLikeNumSuccess(data);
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
