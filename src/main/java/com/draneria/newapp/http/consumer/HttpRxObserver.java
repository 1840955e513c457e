/*
 * Routes each outcome of a stream of ApiRespons wrappers to one abstract callback. onNext unwraps
 * the data for onHandleSuccess and sends any exception through ExceptionEngine to fail. onError
 * converts the Throwable the same way. It then sends an ApiException with code 700 to
 * onTokenClose, other ApiExceptions to onServerError, and a MyException to onHttpError.
 */
package com.draneria.newapp.http.consumer;

import com.cfbx.framework.ApiRespons;
import com.cfbx.framework.exception.ApiException;
import com.cfbx.framework.exception.ExceptionEngine;
import com.cfbx.framework.exception.MyException;

import io.reactivex.observers.DisposableObserver;

/**
 * 主要对onNext onError 进行处理
 */
public abstract class HttpRxObserver<T> extends DisposableObserver<ApiRespons<T>> {


    @Override
    public void onNext(ApiRespons<T> respons) {
        // Exceptions from getData or from onHandleSuccess are caught here, and the converted
        // message goes to fail rather than onError.
        try {
            onHandleSuccess(respons.getData());
        } catch (Exception e) {
            Exception exception = ExceptionEngine.handleException(e);
            fail(exception.getMessage());
        }

    }

    protected abstract void onHandleSuccess(T data);

    @Override
    public void onError(Throwable e) {
        Exception exception = ExceptionEngine.handleException(e);
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            // 服务器返回的code 700 表示token过期
            if (apiException.getCode()==700){
                onTokenClose();
            }
            else{
                onServerError(apiException);
            }

        } else if (exception instanceof MyException) {
            onHttpError((MyException) exception);
        }
    }

    protected abstract void onTokenClose();

    protected abstract void onServerError(ApiException apiException);

    protected abstract void onHttpError(MyException myException);

    protected abstract void fail(String msg);

    @Override
    public void onComplete() {

    }
}
