/*
 * Links the viewed-by-me list with its presenter. get_visit_ta_list pages the visits for a target
 * uid, and get_coin_map loads the coin packs. decrypt_user_visit, pay_decrypt_visit and
 * delVisitNum each report success through their own callback, and failures come back as a code and
 * message.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;

/**
 * 我看过谁契约类
 */
public interface VisitTaContract {
    interface View extends IBaseView {
        void getVisitListSuccess(ReceivedLikeEntity entity);
        void delVisitNumSuccess(Object o);
        void decryptUserVisitSuccess(String msg);
        void error(String code, String msg);
        void payDecryptVisitSuccess(String msg);
        void getCoinMapSuccess(GetCoinMapEntity entity);
    }

    interface Presenter {
        void get_visit_ta_list(String token, String targetUid, int page);
        void decrypt_user_visit(String token);
        void pay_decrypt_visit(String token);
        void get_coin_map(String token, String uid);
        void delVisitNum(String token);
    }
}
