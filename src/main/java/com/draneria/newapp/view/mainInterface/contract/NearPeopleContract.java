/*
 * Declares the nearby people screen: Presenter searches by page and keyword, optionally with
 * filters, and View gets the list or a failure message.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.NearPeopleEntity;
import java.util.List;

/**
 * 附近的人契约类
 */
public interface NearPeopleContract {
    interface View extends IBaseView {
        void getNearPeopleSuccess(List<NearPeopleEntity> list);
        void getNearPeopleFail(String msg);
    }

    interface Presenter {
        void getNearPeople(String token, int page, String keyword);
        /**
         * Overload adding filterOn and the filter values; the ranges go as strings, the rest as
         * ints.
         */
        void getNearPeople(String token, int page, String keyword, int filterOn, String ageRange, String timesRange,
                           String scoreRange, int gender, String constellation, int single, int hasPic);
    }
}
