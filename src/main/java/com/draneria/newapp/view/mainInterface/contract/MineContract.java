/*
 * Declares the mine screen: Presenter loads my info, a coin map and coins, and calls
 * del_mutual_tips, with a View callback for each; getMyInfo and getCoin both answer with a
 * MyInfoEntity.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;

/**
 * 我的契约类
 */
public interface MineContract {
    interface View extends IBaseView {
        void getMyInfoSuccess(MyInfoEntity entity);
        void getCoinMapSuccess(GetCoinMapEntity entity);
        void getCoinSuccess(MyInfoEntity entity);
        void delMutualTipsSuc(Object o);
    }

    interface Presenter {
        void getMyInfo(String token);
        void get_coin_map(String token, String type);
        void getCoin(String token);
        void del_mutual_tips(String token);
    }
}
