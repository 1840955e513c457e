/*
 * Serializable card for one recommended user, with identity, gender, age, constellation, distance,
 * picture and star_level_score as public fields behind pass-through getters.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class HomeRecommendationEntity implements Serializable {

    public int uid;
    public int gender;
    public String username;
    public int has_identity;
    public int age;
    public String constellation;
    /**
     * Distance is a string, kept in whatever form it was given rather than as a number to compute
     * with.
     */
    public String distance;
    public String picture;
    public int star_level_score;

    public int getUid() {
        return uid;
    }

    public int getGender() {
        return gender;
    }

    public String getUsername() {
        return username;
    }

    public int getHas_identity() {
        return has_identity;
    }

    public int getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getDistance() {
        return distance;
    }

    public String getPicture() {
        return picture;
    }

    public int getStar_level_score() {
        return star_level_score;
    }
}
