/*
 * Serializable system message with a title, content and creation_time, all strings returned
 * unchanged by their getters.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class SystemMsgEntity implements Serializable {

    public String msg_title;
    public String msg_content;
    public String creation_time;

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getCreation_time() {
        return creation_time;
    }
}
