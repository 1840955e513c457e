/*
 * Declares the activity list screen's two sides: View callbacks taking a list of
 * ActivitysListEntity or an ActivityConfigEntity, and Presenter requests taking the token, the
 * list's also taking date, type, page and a dialog flag.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ActivityConfigEntity;
import com.draneria.newapp.http.entity.ActivitysListEntity;
import java.util.List;

/**
 * 活动列表契约类
 */
public interface ActivityContract {
    interface View extends IBaseView {
        void getActivityListSuccess(List<ActivitysListEntity> list);
        void getActivityConfigSuccess(ActivityConfigEntity entity);
    }

    interface Presenter {
        void getActivityList(String token, int date, int type, int page, boolean showDialog);
        void getActivityConfig(String token);
    }
}
