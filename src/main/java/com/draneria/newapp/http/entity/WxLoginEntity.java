/*
 * Serializable holder of three strings, wx_token, next and join_token, each returned unchanged by
 * its plain getter.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class WxLoginEntity implements Serializable {

    public String wx_token;
    public String next;
    public String join_token;

    public String getWx_token() {
        return wx_token;
    }

    public String getNext() {
        return next;
    }

    public String getJoin_token() {
        return join_token;
    }
}
