/*
 * Runs an Alipay payment for a prepared order string and records an analytics event for the
 * outcome. It then posts the raw payment result and the package name to the server's sync-notify
 * endpoint, handing the reply to VipInfoTaskCallback together with the loading dialog.
 * PayTask.payV2 blocks until the payment flow ends, so run must not be called on the UI thread.
 * The server call is only enqueued; run does not wait for it.
 */
package app.ui.callback;

import app.data.DataStore;

import com.alipay.sdk.app.PayTask;
import com.dalreno.shouzhang.data.model.AliPayResult;
import com.dalreno.shouzhang.data.model.AliPayResultModel;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

import app.accounts.dialog.LoadingDialog;
import app.base.AppConstants;
import app.net.HttpClient;

import java.util.HashMap;
import java.util.TimeZone;

public final class AlipaySyncTask implements Runnable {

    public final VipInfoActivity activity;
    public final String orderInfo;
    public final LoadingDialog dialog;

    public AlipaySyncTask(VipInfoActivity vipInfoActivity, String str, LoadingDialog loadingDialog) {
        this.activity = vipInfoActivity;
        this.orderInfo = str;
        this.dialog = loadingDialog;
    }

    @Override
    public final void run() {
        VipInfoActivity vipInfoActivity = this.activity;
        String str = this.orderInfo;
        LoadingDialog loadingDialog = this.dialog;
        // The true argument asks the SDK to show its own loading UI while the payment runs.
        AliPayResult aliPayResult = new AliPayResult(new PayTask(vipInfoActivity.self).payV2(str, true));
        // Any error here, including a result that does not parse, is swallowed so that the server
        // notification below still runs.
        try {
            HashMap hashMap = new HashMap();
            AliPayResultModel aliPayResultModel = (AliPayResultModel) DataStore.getGson().fromJson(aliPayResult.toString(), AliPayResultModel.class);
            String str2 = "um_event_pay_success";
            // Only resultStatus "9000" takes the success branch. Every other status logs the
            // cancel event with the memo and status attached.
            if (!aliPayResultModel.getResultStatus().equals("9000")) {
                hashMap.put("memo", aliPayResultModel.getMemo());
                hashMap.put("resultStatus", aliPayResultModel.getResultStatus());
                str2 = "um_event_cancel_pay_count";
            } else {
                hashMap.put("channel_name", "huawei");
                hashMap.put("channel_pay", "alipay");
            }
            vipInfoActivity.analytics.onEvent(str2, hashMap);
        } catch (Exception unused) {
        }
        // The server always gets the full result string, whichever analytics branch was taken.
        String aliPayResult2 = aliPayResult.toString();
        HashMap hashMap2 = new HashMap();
        hashMap2.put("package_name", vipInfoActivity.getPackageName());
        hashMap2.put("alipay_result", aliPayResult2);
        HttpClient httpClient = HttpClient.SingletonHolder.instance;
        TimeZone timeZone = AppConstants.timeZone;
        httpClient.enqueuePost("http://api.example/api/pay/alipay_sync_notify/", hashMap2, new VipInfoTaskCallback(vipInfoActivity, loadingDialog));
    }
}
