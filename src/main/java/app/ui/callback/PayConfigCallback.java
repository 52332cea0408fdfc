package app.ui.callback;

import android.text.TextUtils;

import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.data.model.PayConfig;
import com.dalreno.shouzhang.data.model.PayConfigClient;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

import app.accounts.dialog.LoadingDialog;

import okhttp3.Call;
import app.core.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;

/**
 * Loads the pay config from the network, caches the raw JSON, and falls back to the cached copy on
 * any failure.
 */
public class PayConfigCallback implements Callback {
    public final VipInfoActivity activity;
    public final LoadingDialog dialog;

    public PayConfigCallback(VipInfoActivity activity2, LoadingDialog loadingDialog) {
        this.activity = activity2;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.dialog.dismiss();
        loadLocalPayConfig();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Dismissed first so the dialog closes on every path below.
        this.dialog.dismiss();
        String str = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                str = responseBody.string();
                PayConfigClient payConfigClient = (PayConfigClient) DataStore.getGson().fromJson(str, PayConfigClient.class);
                // Only a successfully parsed config is cached, so a bad response never replaces a
                // good cached one.
                if (payConfigClient != null) {
                    DataStore.putString("KEY_PAY_CONFIG_CLIENT_JSON_2", str);
                    this.activity.payConfig = new PayConfig(payConfigClient);
                    this.activity.runOnUiThread(new VipInfoOpenDelayedTask(this));
                    return;
                }
                // Sends a null parse result into the same fallback as read and parse errors.
                throw new Exception();
            } catch (Exception ignored) {
            }
        }
        loadLocalPayConfig();
    }

    // Falls back to the last cached pay config when the network result is unusable
    public final void loadLocalPayConfig() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "network");
        this.activity.analytics.onEvent("um_event_pay_config_error", hashMap);
        String string = DataStore.getInstance().prefs.getString("KEY_PAY_CONFIG_CLIENT_JSON_2", "");
        if (TextUtils.isEmpty(string)) {
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("type", "local");
            this.activity.analytics.onEvent("um_event_pay_config_error", hashMap2);
            ToastUtils.a("网络异常");
            this.activity.finishWithAnimation(false);
            return;
        }
        // Assumes the cached JSON still parses to a config, since only parsed responses were
        // stored.
        this.activity.payConfig = new PayConfig((PayConfigClient) DataStore.getGson().fromJson(string, PayConfigClient.class));
        this.activity.runOnUiThread(new VipInfoOpenTask(this));
    }
}
