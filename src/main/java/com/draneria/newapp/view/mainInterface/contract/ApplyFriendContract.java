/*
 * Declares the friend request screen: Presenter loads the request list by token and answers one
 * request by fid, and View receives the list or the answer's result.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ApplyFriendsListEntity;
import java.util.List;

/**
 * 好友申请契约类
 */
public interface ApplyFriendContract {
    interface View extends IBaseView {
        void getApplyFriendListSuccess(List<ApplyFriendsListEntity> list);
        void agreeOrRefuseFriendSuccess(Object o);
    }

    interface Presenter {
        void getApplyFriendList(String token);
        /**
         * agree 为 "1" 同意, "-1" 拒绝
         */
        void agreeOrRefuseFriend(String token, String fid, String agree);
    }
}
