/*
 * Declares the single post screen: Presenter loads one post by mid and offers report, like,
 * unlike, reply and delete calls with the same parameters as the feed, each answered by a View
 * callback.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.http.entity.ReplayEntity;

/**
 * 动态详情契约类
 */
public interface QuanDetailContract {
    interface View extends IBaseView {
        void quanDetailSuccess(QuanListEntity entity);
        void reportSuccess(Object o);
        void quanLikeSuccess(Object o);
        void quanUnlikeSuccess(Object o);
        void replayQuanSuccess(ReplayEntity entity);
        void delQuanSuccess(Object o);
        void delQuanCommentSuccess(Object o);
    }

    interface Presenter {
        void quanDetail(String token, int mid);
        /**
         * Takes both the post's mid and mhid, the id that delQuanComment uses for a comment.
         */
        void report(String token, int mid, int mhid);
        void quanLike(String token, int mid);
        void quanUnlike(String token, int mid);
        void replayQuan(String token, int mid, int replyUid, String text);
        void delQuan(String token, String mid);
        void delQuanComment(String token, String mhid);
    }
}
