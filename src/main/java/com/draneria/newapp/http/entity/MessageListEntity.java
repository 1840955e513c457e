/*
 * Serializable entry of a message list. msg_type separates notices from exchange requests, and for
 * requests msg_state marks them as pending, accepted or refused.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class MessageListEntity implements Serializable {

    /**
     * Ids and creation_time are strings, kept as given and never parsed here.
     */
    public String msg_id;
    public String msg_title;
    public String msg_content;
    public String msg_icon;
    public String creation_time;
    /**
     * 1 通知, 2 交换微信申请
     */
    public int msg_type;
    /**
     * 0 待处理, 1 已同意, 其他 已拒绝
     */
    public int msg_state;
    /**
     * A string like the other ids, so it is carried through untouched.
     */
    public String msg_applyid;

    public String getMsg_id() {
        return msg_id;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_icon() {
        return msg_icon;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public int getMsg_state() {
        return msg_state;
    }

    public String getMsg_applyid() {
        return msg_applyid;
    }
}
