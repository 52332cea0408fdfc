/*
 * Handles the reply of a network call made from the VIP screen to prepare an Alipay payment. A
 * failed call or an empty body only closes the loading dialog on the main thread; otherwise the
 * body is parsed as a PayResult. A successful result records an analytics event and passes the pay
 * URL to an AlipaySyncTask on the background executor, while an unsuccessful one goes to
 * PayResultRunnable on the main thread.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.media.AsyncExecutor;

import app.data.DataStore;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.PayResult;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

import e.Call;
import e.Callback;
import e.Response;
import e.ResponseBody;

import java.io.IOException;
import java.util.HashMap;

public class AlipayCallback implements Callback {

    public final LoadingDialog dialog;
    public final VipInfoActivity activity;

    public AlipayCallback(VipInfoActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        InitApp.runOnMainThread(dialog::dismiss);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody responseBody = response.body;
        if (responseBody == null) {
            InitApp.runOnMainThread(dialog::dismiss);
            return;
        }

        PayResult result = DataStore.getGson().fromJson(responseBody.string(), PayResult.class);

        //支付宝支付
        if (result.isSuccessful()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("channel_name", "huawei");
            params.put("channel_pay", "alipay");
            activity.analytics.onEvent("um_event_pay_prepare", params);

            String payUrl = result.getPayUrl();
            // The loading dialog is not dismissed on this branch; it is handed to the task along
            // with the URL.
            AsyncExecutor.execute(new AlipaySyncTask(activity, payUrl, dialog));
        } else {
            InitApp.runOnMainThread(new PayResultRunnable(dialog, result));
        }
    }

}
