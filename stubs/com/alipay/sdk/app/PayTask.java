package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's payment task. No payment service is reached: payV2 answers at once that the
 * payment was cancelled (resultStatus 6001, nothing paid), unless a test has set another answer
 * through {@link #setTestResult}.
 */
public class PayTask {
    private static String testResultStatus;
    private static String testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer payV2 gives from now on; a null status restores the unpaid answer. */
    public static void setTestResult(String resultStatus, String result) {
        testResultStatus = resultStatus;
        testResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        if (testResultStatus != null) {
            answer.put("resultStatus", testResultStatus);
            answer.put("result", testResult == null ? "" : testResult);
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "cancelled");
        }
        return answer;
    }
}
