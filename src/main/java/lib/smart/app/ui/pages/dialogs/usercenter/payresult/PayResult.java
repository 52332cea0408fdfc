/*
 * Wraps the result map of an Alipay payment, keeping only the resultStatus, result and memo keys.
 * The fields start as "", "{}" and "", and a null map leaves those defaults in place.
 */
package lib.smart.app.ui.pages.dialogs.usercenter.payresult;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        this.resultStatus = "";
        this.result = "{}";
        this.memo = "";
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
                    // result is inserted into toString without quotes, so an empty value is
                    // replaced by "{}" to keep the output a JSON object.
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
        // With resultStatus "s", an empty result and no memo key, this yields
        // {"memo":"","result":{},"resultStatus":"s"}.
        return String.format("{\"memo\":\"%s\",\"result\":%s,\"resultStatus\":\"%s\"}",
                memo, result, resultStatus);
    }
}
