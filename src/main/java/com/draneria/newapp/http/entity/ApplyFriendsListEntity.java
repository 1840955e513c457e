/*
 * Describes one list entry: its own id, a user uid, fields such as username, icon, gender, age,
 * constellation and has_identity, and a status int. All fields are public with getters only; there
 * are no setters, so any code that fills the fields writes them directly.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class ApplyFriendsListEntity implements Serializable {

    public int id;
    public int uid;
    public int gender;
    public int has_identity;
    public int age;
    public String constellation;
    public String username;
    public String icon;
    public int status;

    public int getId() {
        return id;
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

    public int getStatus() {
        return status;
    }
}
