/*
 * Declares one paged request, get_my_like_list, answered with a ReceivedLikeEntity, the same type
 * the likes-me and mutual likes screens use.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;

/**
 * 我喜欢的契约类
 */
public interface MyLikeContract {
    interface View extends IBaseView {
        void getMyLikeListSuccess(ReceivedLikeEntity entity);
    }

    interface Presenter {
        void get_my_like_list(String token, int page);
    }
}
