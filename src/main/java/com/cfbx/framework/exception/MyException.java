package com.cfbx.framework.exception;

/**
 * A failure on the way to the server or back (network, HTTP status, unreadable response).
 */
public class MyException extends Exception {

    private final int code;
    private final String msg;

    public MyException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
