/*
 * Holds a join_token string that code outside this package reads only through getJoin_token.
 */
package com.draneria.newapp.http.entity;

public class LoginEntity {

    String join_token;

    public String getJoin_token() {
        return join_token;
    }
}
