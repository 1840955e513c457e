/*
 * Declares the post feed: Presenter loads banners and a paged post list, replies, likes and
 * unlikes by mid, deletes posts or comments, and reports, with a View callback for most of these.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.QuanBannerEntity;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.http.entity.ReplayEntity;
import java.util.List;

/**
 * 骄莺圈契约类
 */
public interface QuanContract {
    interface View extends IBaseView {
        void getQuanBannerSuccess(List<QuanBannerEntity> list);
        void getQuanListSuccess(List<QuanListEntity> list);
        void replayQuanSuccess(ReplayEntity entity);
        void quanLikeSuccess(Object o);
        void quanUnlikeSuccess(Object o);
        void delQuanSuccess(Object o);
        void delQuanCommentSuccess(Object o);
        void reportSuccess(Object o);
    }

    interface Presenter {
        void getQuanBanner(String token);
        void getQuanList(String token, int page);
        void replayQuan(String token, int mid, int replyUid, String text);
        void quanLike(String token, int mid);
        void quanUnlike(String token, int mid);
        /**
         * Deletes take mid and mhid as strings, while like, reply and report take them as ints.
         */
        void delQuan(String token, String mid);
        void delQuanComment(String token, String mhid);
        void report(String token, int mid, int mhid);
        /**
         * del_mutual_tips has no matching callback declared in this View.
         */
        void del_mutual_tips(String token);
    }
}
