package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Alipay's payment task. No payment service is reached: payV2 answers at once that the
 * payment was cancelled (resultStatus 6001, nothing paid), unless a test has set another answer
 * through {@link #setTestResult}. A paid answer (9000) carries the app-pay response for the order
 * string's out_trade_no, as Alipay's would.
 */
public class PayTask {
    private static String testResultStatus;

    /**
     * The activity is ignored; Alipay's PayTask uses it to open the Alipay app or its web
     * checkout.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus payV2 answers with from now on; null restores the unpaid answer. */
    public static void setTestResult(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * showLoading is ignored. Alipay's payV2 blocks until the user ends the payment, so it must
     * not run on the main thread, while this one returns on any thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        if (testResultStatus == null) {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "cancelled");
            return answer;
        }
        answer.put("resultStatus", testResultStatus);
        answer.put("result", "9000".equals(testResultStatus) ? paidResult(orderInfo) : "");
        answer.put("memo", "");
        return answer;
    }

    /** The app-pay response for the order, unsigned: nothing here holds Alipay's key. */
    private static String paidResult(String orderInfo) {
        try {
            Uri order = Uri.parse("?" + orderInfo);
            JSONObject biz = new JSONObject(order.getQueryParameter("biz_content"));
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("app_id", order.getQueryParameter("app_id"))
                    .put("out_trade_no", biz.getString("out_trade_no"))
                    .put("trade_no", UUID.randomUUID().toString().replace("-", ""))
                    .put("total_amount", biz.optString("total_amount"))
                    .put("charset", "utf-8");
            return new JSONObject().put("alipay_trade_app_pay_response", response).put("sign_type", "RSA2").toString();
        } catch (JSONException | RuntimeException e) {
            return "";
        }
    }
}
