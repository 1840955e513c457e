/*
 * Single callback that receives an error message as plain text.
 */
package com.draneria.newapp.http.consumer;

public interface ISubErrorConsumer {

    void error(String msg);
}
