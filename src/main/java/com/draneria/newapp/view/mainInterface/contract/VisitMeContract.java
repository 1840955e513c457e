/*
 * Links the who-viewed-me list with its presenter. Pages of visitors come back as a
 * ReceivedLikeEntity and coin packs as a GetCoinMapEntity. Failures arrive as a code and message
 * through error.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;

/**
 * 谁看过我契约类
 */
public interface VisitMeContract {
    interface View extends IBaseView {
        void getVisitMeListSuc(ReceivedLikeEntity entity);
        void error(String code, String msg);
        void getCoinMapSuccess(GetCoinMapEntity entity);
        void payToDecryptVisitMeSuc(Object o);
    }

    interface Presenter {
        void get_visit_me_list(String token, int page);
        void get_coin_map(String token, String uid);
        void payToDecryptVisitMe(String token);
    }
}
