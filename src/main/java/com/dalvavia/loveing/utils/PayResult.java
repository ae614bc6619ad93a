package com.dalvavia.loveing.utils;

import java.util.Map;

/**
 * Reads the result map that the Alipay payment call returns: its status code ("9000" means paid)
 * and its result text.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
