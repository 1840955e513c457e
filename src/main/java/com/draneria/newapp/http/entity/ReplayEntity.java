/*
 * Serializable holder of a single int, mhid, read through its getter.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class ReplayEntity implements Serializable {

    public int mhid;

    public int getMhid() {
        return mhid;
    }
}
