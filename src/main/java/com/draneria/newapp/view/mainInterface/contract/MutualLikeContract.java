/*
 * Declares the mutual likes screen: Presenter loads a page of the list, pays, and reads a coin map
 * of a given type, and View receives each result.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;

/**
 * 互相喜欢契约类
 */
public interface MutualLikeContract {
    interface View extends IBaseView {
        void getMutualLikeListSuccess(ReceivedLikeEntity entity);
        void payMutualLikeSuc(String msg);
        void getCoinMapSuccess(GetCoinMapEntity entity);
    }

    interface Presenter {
        void get_mutual_like_list(String token, int page);
        void pay_mutual_like(String token);
        void get_coin_map(String token, String type);
    }
}
