/*
 * Serializable set of filter settings: an on switch, gender, single and picture flags, min and max
 * bounds for age, times and score, and the constellation and approve strings. Any int field left
 * unset reads as 0.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

/**
 * 筛选条件
 */
public class ScreenEntity implements Serializable {

    /**
     * 1 开启筛选
     */
    private int filterOn;
    /**
     * 0 不限, 1 男, 2 女
     */
    private int gender;
    /**
     * Stored as ints rather than booleans, so their codes are set and compared as numbers.
     */
    private int single;
    private int hasPic;
    /**
     * The setters store each bound as given and do not check that min stays at or below max.
     */
    private int minAge;
    private int maxAge;
    /**
     * Times and score follow the same separate min/max pattern as age.
     */
    private int minTimes;
    private int maxTimes;
    private int minScore;
    private int maxScore;
    /**
     * 选中的星座, 由 MyUtils.bArrToString 编码
     */
    private String constellation;
    private String approve;

    public int getFilterOn() {
        return filterOn;
    }

    public void setFilterOn(int filterOn) {
        this.filterOn = filterOn;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSingle() {
        return single;
    }

    public void setSingle(int single) {
        this.single = single;
    }

    public int getHasPic() {
        return hasPic;
    }

    public void setHasPic(int hasPic) {
        this.hasPic = hasPic;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMinTimes() {
        return minTimes;
    }

    public void setMinTimes(int minTimes) {
        this.minTimes = minTimes;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public String getConstellation() {
        return constellation;
    }

    /**
     * Takes the comma list built by MyUtils.bArrToString. For example, flags true at positions 1
     * and 5 give "1,5", and MyUtils.contains on that string with 5 then returns true while 3
     * returns false.
     */
    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getApprove() {
        return approve;
    }
}
