/*
 * Declares the blacklist screen: Presenter loads the list and cancels an entry by uid, with a View
 * callback for each result.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.FriendListEntity;
import java.util.List;

/**
 * 黑名单契约类
 */
public interface BlackListContract {
    interface View extends IBaseView {
        void getBlackListSuccess(List<FriendListEntity> list);
        void cancelBlackSuccess(Object o);
    }

    interface Presenter {
        void getBlackList(String token);
        void cancelBlack(String token, String uid);
    }
}
