/*
 * Declares the likes-me screen: Presenter loads a page of the list, pays, reads a coin map and
 * calls delLikeNum, and View receives each result, with error carrying a code and message.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;

/**
 * 喜欢我的契约类
 */
public interface LikeMeContract {
    interface View extends IBaseView {
        void getLikeMeListSuc(ReceivedLikeEntity entity);
        void payLikeMeSuc(String msg);
        void error(String code, String msg);
        void getCoinMapSuccess(GetCoinMapEntity entity);
        void delLikeNumSuccess(Object o);
    }

    interface Presenter {
        void get_like_me_list(String token, int page);
        void pay_like_me(String token);
        void get_coin_map(String token, String uid);
        void delLikeNum(String token);
    }
}
