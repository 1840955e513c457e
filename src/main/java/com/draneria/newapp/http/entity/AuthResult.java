/*
 * Parses the raw map of an authorization call into resultStatus and the result_code value taken
 * from the ampersand-joined result string. Either field stays null when the map or its entry is
 * missing.
 */
package com.draneria.newapp.http.entity;

import java.util.Map;

/**
 * 支付宝授权结果, resultStatus 为 9000 且 result_code 为 200 表示授权成功
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // result 形如 "success=true&result_code=200&auth_code=xxx"
        for (String pair : result.split("&")) {
            // Pairs without this prefix are skipped, and if several carry it, the last one wins.
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets) {
                    // Removes every brace and double quote, so a value written as {"200"} becomes
                    // 200.
                    resultCode = resultCode.replace("{", "").replace("}", "").replace("\"", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
