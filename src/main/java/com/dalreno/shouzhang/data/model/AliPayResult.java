/*
 * Turns the raw key-value result map into three strings and prints them as a JSON-shaped string.
 * Unknown keys are ignored and missing keys keep their defaults, so a null map prints
 * {"memo":"","result":{},"resultStatus":""}.
 */
package com.dalreno.shouzhang.data.model;

import android.text.TextUtils;

import java.util.Map;

public class AliPayResult {

    private String resultStatus = "";
    private String result = "{}";
    private String memo = "";

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            switch (key) {
                case "resultStatus":
                    resultStatus = rawResult.get(key);
                    break;
                case "result":
                    result = rawResult.get(key);
                    // An empty or null result becomes {}, so toString, which inserts this value
                    // unquoted, still puts an object there.
                    if (TextUtils.isEmpty(result)) {
                        result = "{}";
                    }
                    break;
                case "memo":
                    memo = rawResult.get(key);
                    break;
            }
        }
    }

    @Override
    public String toString() {
        return String.format("{\"memo\":\"%s\",\"result\":%s,\"resultStatus\":\"%s\"}", memo, result,
                resultStatus);
    }
}
