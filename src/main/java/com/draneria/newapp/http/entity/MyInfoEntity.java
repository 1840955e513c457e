/*
 * Carries a user profile: ids and basic fields, text fields such as address, profile, job, hobby
 * and picture, a tag list, and a list of AddHuatiEntity pairs. Only mobile and wx_account are
 * private with setters; every other field is public with a getter only. No getter copies its
 * value, so changes to a returned list change this object.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;
import java.util.List;

public class MyInfoEntity implements Serializable {

    public int uid;
    public int gender;
    public String username;
    public int has_identity;
    public int age;
    public String constellation;
    public String icon;
    public String address;
    public String profile;
    public String birthday;
    /**
     * star_level_score, integral and is_single are raw ints, and nothing here limits their range.
     */
    public int star_level_score;
    public int integral;
    public int is_single;
    public String job;
    public String picture;
    public String hobby;
    private String mobile;
    private String wx_account;
    public List<String> tags;
    /**
     * Null unless assigned; when present, each element holds one Q and A string pair.
     */
    public List<AddHuatiEntity> huati;

    public String getWx_account() {
        return wx_account;
    }

    public void setWx_account(String wx_account) {
        this.wx_account = wx_account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public int getGender() {
        return gender;
    }

    public String getProfile() {
        return profile;
    }

    public String getIcon() {
        return icon;
    }

    public int getUid() {
        return uid;
    }

    public int getStar_level_score() {
        return star_level_score;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIs_single() {
        return is_single;
    }

    public String getJob() {
        return job;
    }

    public int getHas_identity() {
        return has_identity;
    }

    public int getAge() {
        return age;
    }

    public String getUsername() {
        return username;
    }

    public String getHobby() {
        return hobby;
    }

    public String getPicture() {
        return picture;
    }

    public List<String> getTags() {
        return tags;
    }


    public List<AddHuatiEntity> getHuati() {
        return huati;
    }
}
