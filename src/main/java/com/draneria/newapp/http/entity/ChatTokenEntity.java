/*
 * Holds one public token string, returned unchanged by getToken.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class ChatTokenEntity implements Serializable {

    public String token;

    public String getToken() {
        return token;
    }

}
