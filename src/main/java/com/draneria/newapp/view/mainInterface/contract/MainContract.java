/*
 * Declares the main screen's requests, each taking the token: a chat token, a location sync, and
 * counters for system messages, friend requests, likes, post likes and comment replies, each
 * answered by its own View callback.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ApplyFriendsEntity;
import com.draneria.newapp.http.entity.ChatTokenEntity;
import com.draneria.newapp.http.entity.MyQuanLikeNumEntity;
import com.draneria.newapp.http.entity.NewLikeNumEntity;
import com.draneria.newapp.http.entity.NewMsgEntity;

/**
 * 主页契约类
 */
public interface MainContract {
    interface View extends IBaseView {
        void getChatTokenSuccess(ChatTokenEntity entity);
        void syncLocationSuccess(Object o);
        void isHaveSysMsgSuccess(NewMsgEntity entity);
        void applyFriendNumSuccess(ApplyFriendsEntity entity);
        void getLikeNumSuccess(NewLikeNumEntity entity);
        void getMyQuanLikeNumSuccess(MyQuanLikeNumEntity entity);
        /**
         * Comment reply counts reuse MyQuanLikeNumEntity, the same type as post like counts.
         */
        void getCommentReplyNumSuccess(MyQuanLikeNumEntity entity);
    }

    interface Presenter {
        void getChatToken(String token);
        /**
         * Longitude and latitude go as strings, longitude first.
         */
        void syncLocation(String token, String lng, String lat);
        void isHaveSysMsg(String token);
        void applyFriendNum(String token);
        void getLikeNum(String token);
        void getMyQuanLikeNum(String token);
        void getCommentReplyNum(String token);
    }
}
