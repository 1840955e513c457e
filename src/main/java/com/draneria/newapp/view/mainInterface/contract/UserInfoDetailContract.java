/*
 * Links the user detail screen with its presenter. Each Presenter request takes the token and
 * usually a target uid, and each has a View callback of matching name, such as getUserDetail with
 * getUserDetailSuccess and get_coin_map with getCoinMapSuccess. The View has two failure
 * callbacks: error with an ApiException, and applyExchangeWxError with a code and message beside
 * applyExchangeWxSuccess.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.cfbx.framework.exception.ApiException;
import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.UserDetailEntity;

/**
 * 用户详情契约类
 */
public interface UserInfoDetailContract {
    interface View extends IBaseView {
        void getUserDetailSuccess(UserDetailEntity entity);
        void addFriendSuccess(Object o);
        void deleteFriendSuccess(Object o);
        void addBlackSuccess(Object o);
        void cancelBlackSuccess(Object o);
        void payPicSuccess(Object o);
        void reportSuccess(Object o);
        void homeStarSuccess(Object o);
        void error(ApiException e);
        void applyExchangeWxSuccess(ChangeWxEntity entity);
        void applyExchangeWxError(String code, String msg);
        void setExchangeWxMobileSuccess(String msg);
        void payMsgSuccess(String msg);
        void getCoinMapSuccess(GetCoinMapEntity entity);
    }

    interface Presenter {
        void getUserDetail(String token, String uid);
        void addFriend(String token, String uid);
        void deleteFriend(String token, String uid);
        void addBlack(String token, String uid);
        void cancelBlack(String token, String uid);
        void payPic(String token);
        /**
         * report and homeStar take int ids, while the other per-user requests take the uid as a
         * String, so callers convert to match each signature.
         */
        void report(String token, int mid, int mhid);
        void homeStar(String token, int uid);
        void apply_exchange_wx(String token, String uid);
        void set_exchange_wx_mobile(String token, String wx, String mobile);
        void payMsg(String token);
        void get_coin_map(String token, String coin_type);
    }
}
