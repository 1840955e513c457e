/*
 * Declares the home recommendation screen: Presenter requests, each taking the token, for a
 * filtered, paged recommendation list and several pay, star and WeChat exchange actions, with one
 * View callback per result.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.cfbx.framework.exception.ApiException;
import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.HomeRecommendationEntity;
import java.util.List;

/**
 * 首页推荐契约类
 */
public interface HomeContract {
    interface View extends IBaseView {
        /**
         * list 为 null 表示没有更多推荐
         */
        void getHomeRecommendationSuccess(List<HomeRecommendationEntity> list);
        void error(ApiException e);
        void payPicSuccess(Object o);
        void homeStarSuccess(Object o);
        void applyExchangeWxSuccess(ChangeWxEntity entity);
        /**
         * Exchange failures arrive here as a code and message, apart from the general error that
         * takes an ApiException.
         */
        void applyExchangeWxError(String code, String msg);
        void setExchangeWxMobileSuccess(String msg);
        void payMsgSuccess(String msg);
        void getCoinMapSuccess(GetCoinMapEntity entity);
    }

    interface Presenter {
        /**
         * ageRange and hasIdentity go as strings and the other filters as ints; page picks which
         * page of results to fetch.
         */
        void getHomeRecommendation(String token, int gender, String ageRange, int constellation, String hasIdentity, int page);
        void payPic(String token);
        void homeStar(String token, int uid);
        void apply_exchange_wx(String token, String uid);
        void set_exchange_wx_mobile(String token, String wx, String mobile);
        void payMsg(String token);
        void get_coin_map(String token, String uid);
    }
}
