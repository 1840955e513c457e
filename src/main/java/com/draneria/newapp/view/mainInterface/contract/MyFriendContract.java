/*
 * Declares the friends screen: Presenter loads the friend list and the friend request count, and
 * View receives the list or an ApplyFriendsEntity.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ApplyFriendsEntity;
import com.draneria.newapp.http.entity.FriendListEntity;
import java.util.List;

/**
 * 我的好友契约类
 */
public interface MyFriendContract {
    interface View extends IBaseView {
        void getFriendListSuccess(List<FriendListEntity> list);
        void applyFriendNumSuccess(ApplyFriendsEntity entity);
    }

    interface Presenter {
        void getFriendList(String token);
        void applyFriendNum(String token);
    }
}
