/*
 * Holds one public msg string, returned unchanged by getMsg.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class CheckMyMsgEntity implements Serializable {

    public String msg;

    public String getMsg() {
        return msg;
    }
}
