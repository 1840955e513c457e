/*
 * Holds a pair of strings: the constructor stores q in Q and a in A, and the getters return them.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class AddHuatiEntity implements Serializable {
    public String Q;
    public String A;

    public AddHuatiEntity(String q, String a) {
        Q = q;
        A = a;
    }

    public String getQ() {
        return Q;
    }

    public String getA() {
        return A;
    }
}
