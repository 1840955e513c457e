/*
 * Turns any Throwable from an Rx stream into a message: ExceptionEngine converts it, and the
 * subclass's error receives that exception's getMessage().
 */
package com.draneria.newapp.http.consumer;

import com.cfbx.framework.exception.ExceptionEngine;

import io.reactivex.functions.Consumer;

public abstract class ErrorConsumer implements Consumer<Throwable>, ISubErrorConsumer {
    @Override
    public void accept(Throwable throwable) throws Exception {
        Exception exception = ExceptionEngine.handleException(throwable);
        error(exception.getMessage());
    }

}
