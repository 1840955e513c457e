/*
 * Holds a last_id string and an int count, both initialized at declaration, so getLastId returns a
 * non-null value until setLast_id changes it.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class MyQuanLikeNumEntity implements Serializable {

    private String last_id="";
    private int count=0;

    public String getLastId() {
        return last_id;
    }

    public int getCount() {
        return count;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
