/*
 * Holds one int, apply_num, and prints it as Data{apply_num=N}, for example Data{apply_num=3} when
 * it is 3.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class ApplyFriendsEntity implements Serializable {


    public int apply_num;

    public int getApply_num() {
        return apply_num;
    }

    @Override
    public String toString() {
        return "Data{" +
                "apply_num=" + apply_num +
                '}';
    }
}
