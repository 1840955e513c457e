/*
 * Serializable holder of two public strings, next and encrypt_username, each returned as-is by its
 * getter.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class BindMobileEntity implements Serializable {

    public String next;
    public String encrypt_username;

    public String getNext() {
        return next;
    }

    public String getEncrypt_username() {
        return encrypt_username;
    }
}
