/*
 * Carries one user row: uid, gender, username, has_identity, age, constellation,
 * latest_login_date, distance and icon. All fields except icon are public; icon has package access
 * and is read through getIcon. The getters return values unchanged, and there are no setters.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class FriendListEntity implements Serializable {

    public int uid;
    public int gender;
    public String username;
    public int has_identity;
    public int age;
    public String constellation;
    public String latest_login_date;
    public String distance;
    String icon;

    public String getDistance() {
        return distance;
    }

    public String getLatest_login_date() {
        return latest_login_date;
    }

    public String getIcon() {
        return icon;
    }

    public int getUid() {
        return uid;
    }

    public int getGender() {
        return gender;
    }

    public String getConstellation() {
        return constellation;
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

}
