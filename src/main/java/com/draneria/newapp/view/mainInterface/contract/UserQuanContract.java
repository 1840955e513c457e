/*
 * Links a user's post list screen with its presenter. The presenter loads the banner and a page of
 * the user's posts from latestMid, and it sends replies, likes, unlikes, deletes and reports. Each
 * request is answered by a View callback of matching name.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.QuanBannerEntity;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.http.entity.ReplayEntity;
import java.util.List;

/**
 * 用户动态契约类
 */
public interface UserQuanContract {
    interface View extends IBaseView {
        void getQuanBannerSuccess(List<QuanBannerEntity> list);
        /**
         * list 可能为 null
         */
        void getUserQuanListSuccess(List<QuanListEntity> list);
        void replayQuanSuccess(ReplayEntity entity);
        void quanLikeSuccess(Object o);
        void quanUnlikeSuccess(Object o);
        void delQuanSuccess(Object o);
        void delQuanCommentSuccess(Object o);
        void reportSuccess(Object o);
    }

    interface Presenter {
        void getQuanBanner(String token);
        void getUserQuanList(String token, int uid, int latestMid);
        void replayQuan(String token, int mid, int replyUid, String text);
        void quanLike(String token, int mid);
        void quanUnlike(String token, int mid);
        /**
         * delQuan and delQuanComment take their ids as Strings, whereas the like, unlike, reply
         * and report requests take int ids.
         */
        void delQuan(String token, String mid);
        void delQuanComment(String token, String mhid);
        void report(String token, int mid, int mhid);
    }
}
