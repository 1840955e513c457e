/*
 * Carries one activity row with the fields of ActivityDetailEntity minus has_apply, content, desc
 * and the user list. Fields are public, and the getters return them unchanged.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class ActivitysListEntity implements Serializable {


    public String image;
    public String start_time;
    public String address;
    public String cost;
    public String end_time;
    public String title;
    public int aid;
    public int status;

    public String getImage() {
        return image;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddress() {
        return address;
    }

    public String getCost() {
        return cost;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getTitle() {
        return title;
    }

    public int getAid() {
        return aid;
    }

    public int getStatus() {
        return status;
    }

}
