/*
 * Handles the response that carries the WeChat app config. A successful WxConfigResult supplies an
 * app id, which InitApp turns into an IWXAPI. That IWXAPI is handed to the activity's
 * sendWxLoginRequest. A failed result goes to handleStatusCode with a network-error text.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.WxConfigResult;
import com.dalreno.shouzhang.ui.activity.LoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Handles the WeChat config response and starts the WeChat login.
 */
public class LoginWxConfigCallback implements Callback {
    public final LoginActivity activity;
    public final LoadingDialog loadingDialog;

    public LoginWxConfigCallback(LoginActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        // Dismissed first, so every response path, including the null-body one, closes the dialog.
        loadingDialog.dismiss();
        okhttp3.ResponseBody responseBody = response.body();
        if (responseBody != null) {
            String responseText = responseBody.string();
            WxConfigResult result = DataStore.gson().fromJson(responseText, WxConfigResult.class);
            if (result.isSuccessful()) {
                IWXAPI wxApi = InitApp.getWxApi(result.getAppid());
                activity.sendWxLoginRequest(wxApi);
            } else {
                result.handleStatusCode("网络异常");
            }
        } else {
            // A null body skips parsing and passes the same network-error text to ToastUtils.a.
            ToastUtils.a("网络异常");
        }
    }
}
