/*
 * Declares one request to publish a post from text and a list of SendQuanEntity, answered by
 * sendQuanSuccess; unlike the other contracts, it passes no token.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.SendQuanEntity;
import java.util.List;

/**
 * 发布动态契约类
 */
public interface SendQuanContract {
    interface View extends IBaseView {
        void sendQuanSuccess(Object o);
    }

    interface Presenter {
        void sendQuan(String text, List<SendQuanEntity> list);
    }
}
