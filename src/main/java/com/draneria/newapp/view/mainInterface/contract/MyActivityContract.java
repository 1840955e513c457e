/*
 * Declares one request for a user's activities by userId and type, answered by getUserActsSuccess
 * with an ActivitysResultEntity.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ActivitysResultEntity;

/**
 * 我的活动契约类
 */
public interface MyActivityContract {
    interface View extends IBaseView {
        void getUserActsSuccess(ActivitysResultEntity entity);
    }

    interface Presenter {
        void getUserActs(String token, String userId, int type);
    }
}
