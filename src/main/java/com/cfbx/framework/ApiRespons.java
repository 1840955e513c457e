/*
 * Gson fills these fields from each response body. RxSchedulers.io_main reads getCode and turns
 * any non-zero code, with its msg, into an ApiException.
 */
package com.cfbx.framework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of every server response: {"error_code":0,"msg":"…","data":…}. 0 means success.
 */
public class ApiRespons<T> implements Serializable {

    @SerializedName("error_code")
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
