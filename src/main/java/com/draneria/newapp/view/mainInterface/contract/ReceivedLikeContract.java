/*
 * Declares the received likes screen: Presenter loads get_like_ta_list or get_like_me_list pages
 * for targetUid, calls decrypt and paid decrypt, reads a coin map and calls delLikeNum, and View
 * receives each result, with error carrying a code and message.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;

/**
 * 收到的喜欢契约类
 */
public interface ReceivedLikeContract {
    interface View extends IBaseView {
        void getLikeListSuccess(ReceivedLikeEntity entity);
        void decryptUserLikeSuccess(String msg);
        void error(String code, String msg);
        void payDecryptLikeSuccess(String msg);
        void getCoinMapSuccess(GetCoinMapEntity entity);
        void delLikeNumSuccess(Object o);
    }

    interface Presenter {
        void get_like_ta_list(String token, String targetUid, int page);
        void get_like_me_list(String token, String targetUid, int page);
        void decrypt_user_like(String token);
        void pay_decrypt_like(String token);
        void get_coin_map(String token, String type);
        void delLikeNum(String token);
    }
}
