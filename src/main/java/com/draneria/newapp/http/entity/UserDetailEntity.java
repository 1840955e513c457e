/*
 * Serializable profile of one user: identity, avatar and photo urls, masking state, personal
 * details, tags, topic entries and friend and block flags. need_msk decides whether the photo is
 * shown clearly, and msk_code picks among the cases its note lists, with msk_msg as the text that
 * goes with it.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;
import java.util.List;

public class UserDetailEntity implements Serializable {

    public int uid;
    public String username;
    public String icon;
    public String picture;
    /**
     * 0 表示照片清晰显示
     */
    public int need_msk;
    /**
     * 0, 600 无照片, 800 线下认证, 801 骄莺币不足, 900 付费查看
     */
    public int msk_code;
    /**
     * Text paired with msk_code, kept as the string it was given.
     */
    public String msk_msg;
    public int gender;
    public int age;
    public String job;
    public int is_single;
    public int has_identity;
    public int star_level_score;
    public String constellation;
    public String address;
    public int integral;
    /**
     * tags and huati are null unless assigned, because nothing here creates empty lists.
     */
    public List<String> tags;
    public List<AddHuatiEntity> huati;
    /**
     * Relationship flags are ints rather than booleans.
     */
    public int is_friend;
    public int is_black;

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getIcon() {
        return icon;
    }

    public String getPicture() {
        return picture;
    }

    public int getNeed_msk() {
        return need_msk;
    }

    public int getMsk_code() {
        return msk_code;
    }

    /**
     * msk_code is the only field with a setter here. Other fields change only through direct
     * assignment to the public field.
     */
    public void setMsk_code(int msk_code) {
        this.msk_code = msk_code;
    }

    public String getMsk_msg() {
        return msk_msg;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getJob() {
        return job;
    }

    public int getIs_single() {
        return is_single;
    }

    public int getHas_identity() {
        return has_identity;
    }

    public int getStar_level_score() {
        return star_level_score;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getAddress() {
        return address;
    }

    public int getIntegral() {
        return integral;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<AddHuatiEntity> getHuati() {
        return huati;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public int getIs_black() {
        return is_black;
    }
}
