/*
 * Declares the system message screen: Presenter loads the list, confirms a WeChat exchange, sets
 * the exchange account and mobile, and deletes a message, with a View callback for each.
 */
package com.draneria.newapp.view.mainInterface.contract;

import com.draneria.newapp.base.IBaseView;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.MessageListEntity;
import java.util.List;

/**
 * 系统消息契约类
 */
public interface MessageListContract {
    interface View extends IBaseView {
        void getMessageListSuccess(List<MessageListEntity> list);
        void confirmExchangeWxSuccess(ChangeWxEntity entity, String type);
        void setExchangeWxMobileSuccess(String msg);
        void error(String code, String msg);
        void delMsgSuccess(String msg);
    }

    interface Presenter {
        void get_system_msg_list(String token);
        void confirm_exchange_wx(String token, String msgId, int type);
        void set_exchange_wx_mobile(String token, String wx, String mobile);
        /**
         * Unlike the other calls here, msgId comes before token.
         */
        void delMsg(String msgId, String token);
    }
}
