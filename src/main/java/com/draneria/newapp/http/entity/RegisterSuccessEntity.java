/*
 * Serializable pair of a username and a pwd string, written through setters and read through
 * getters, with no checks on either value.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

/**
 * 注册成功后回填登录页的账号和密码
 */
public class RegisterSuccessEntity implements Serializable {

    private String username;
    private String pwd;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
