/*
 * Serializable holder of one string, sign, returned unchanged by its getter.
 */
package com.draneria.newapp.http.entity;

import java.io.Serializable;

public class PayZfbEntity implements Serializable {

    /**
     * 完整的支付宝订单串
     */
    public String sign;

    public String getSign() {
        return sign;
    }
}
