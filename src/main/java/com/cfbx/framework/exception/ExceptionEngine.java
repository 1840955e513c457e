/*
 * handleException maps any Throwable to a code and a Chinese user message. Server errors and
 * already-mapped errors pass through unchanged. HTTP failures keep their status code. Parse,
 * connection, timeout and other IO failures use the constants here, and anything else becomes
 * UNKNOWN.
 */
package com.cfbx.framework.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Sorts any error into ApiException (the server answered with an error code) or MyException
 * (everything else), each with a message fit for the user.
 */
public class ExceptionEngine {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    /**
     * The order matters. ConnectException, UnknownHostException and SocketTimeoutException are all
     * IOExceptions, so they must be tested before the general IOException branch, or they would
     * lose their specific messages.
     */
    public static Exception handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof MyException) {
            return (MyException) e;
        }
        if (e instanceof HttpException) {
            // The HTTP status becomes the code, e.g. a 404 reply gives MyException(404, "网络错误").
            return new MyException(((HttpException) e).code(), "网络错误", e);
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new MyException(PARSE_ERROR, "解析错误", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new MyException(NETWORK_ERROR, "连接失败，请检查网络", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new MyException(NETWORK_ERROR, "网络连接超时", e);
        }
        if (e instanceof IOException) {
            return new MyException(NETWORK_ERROR, "网络错误", e);
        }
        return new MyException(UNKNOWN, "未知错误", e);
    }
}
