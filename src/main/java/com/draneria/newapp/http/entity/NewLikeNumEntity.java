/*
 * Holds one private like_num int, read through getLikeNum; there is no setter.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class NewLikeNumEntity implements Serializable {

    private int like_num;

    public int getLikeNum() {
        return like_num;
    }
}
