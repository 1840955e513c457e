/*
 * Serializable bundle of the payment values partnerid, prepayid, noncestr, timestamp and sign, all
 * strings. Timestamp is also text, so it is passed on without numeric conversion.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class WxPayEntity implements Serializable {

    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
