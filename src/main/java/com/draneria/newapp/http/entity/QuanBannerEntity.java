/*
 * Holds a public int mid and a public image string, returned unchanged by getMid and getImage.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class QuanBannerEntity implements Serializable {

    public int mid;
    public String image;

    public String getImage() {
        return image;
    }

    public int getMid() {
        return mid;
    }
}
