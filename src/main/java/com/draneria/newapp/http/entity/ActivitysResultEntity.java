/*
 * Wraps a list of ActivitysListEntity rows and an int total; getNum returns the field named total.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;
import java.util.List;

public class ActivitysResultEntity implements Serializable {

    private List<ActivitysListEntity> list;
    private int total;

    public List<ActivitysListEntity> getList() {
        return list;
    }

    public int getNum() {
        return total;
    }
}
