/*
 * Mutable holder for a mobile string and a wx_account string, each with a plain getter and setter
 * and no checks; it does not implement Serializable.
 */
package com.draneria.newapp.http.entity;

public class ChangeWxEntity {

    private String mobile;
    private String wx_account;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWx_account() {
        return wx_account;
    }

    public void setWx_account(String wx_account) {
        this.wx_account = wx_account;
    }
}
