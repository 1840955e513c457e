/*
 * Declares the activity detail screen: Presenter calls keyed by the activity id aid, plus
 * get_coin_map by user id, each with the token, and View callbacks for their results. join_act
 * also passes is_hide as an int and a toast flag, and failures reach error with the server's code
 * and message.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ActivityDetailEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;

/**
 * 活动详情契约类
 */
public interface ActivityDetailContract {
    interface View extends IBaseView {
        void getActivityDetailSuccess(ActivityDetailEntity entity);
        void join_actSuccess(Object object);
        void pay_look_invisiblesuc(Object object);
        void quit_actSuccess(Object object);
        /**
         * code 为服务端错误码, 如 "801", 查看隐身报名时为 "801-2"
         */
        void error(String code, String msg);
        void getCoinMapSuccess(GetCoinMapEntity entity);
    }

    interface Presenter {
        void getActivityDetail(String token, int aid, boolean showDialog);
        void join_act(String token, int aid, int is_hide, boolean isToast);
        void quit_act(String token, int aid);
        void pay_invisible_join_activity(String token, int aid);
        void pay_look_invisible_join_activity(String token, int aid);
        void get_coin_map(String token, String user_id);
    }
}
