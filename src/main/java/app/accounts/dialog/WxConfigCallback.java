/*
 * OkHttp callback for the WeChat configuration request. Both outcomes close the loading dialog. A
 * response body is parsed with Gson into WxConfigResult; on success, an IWXAPI is obtained for the
 * returned app id and wxApiLauncher starts login with payCallback.
 */
package app.accounts.dialog;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.WxConfigResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.data.DataStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 微信配置回调
 */
public class WxConfigCallback implements Callback {
    /**
     * wxApiLauncher and payCallback are both WxLoginDialog and may be the same object: the first
     * runs requestWxLogin, the second is passed to it.
     */
    public final WxLoginDialog wxApiLauncher;
    /**
     * 加载窗口
     */
    public final LoadingDialog dialog;
    public final WxLoginDialog payCallback;

    public WxConfigCallback(WxLoginDialog wxApiLauncher, LoadingDialog dialog, WxLoginDialog payCallback) {
        this.wxApiLauncher = wxApiLauncher;
        this.dialog = dialog;
        this.payCallback = payCallback;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The loader is closed before the body is checked, so both error and success paths leave
        // it dismissed.
        dialog.dismiss();
        ResponseBody body = response.body();
        if (body == null) {
            ToastUtils.a("网络异常");
            return;
        }
        // body.string() reads the whole body and can be called only once per response.
        WxConfigResult config = DataStore.getGson().fromJson(
                body.string(), WxConfigResult.class);
        if (config.isSuccessful()) {
            IWXAPI wxApi = InitApp.getWxApi(config.getAppid());
            wxApiLauncher.requestWxLogin(wxApi, payCallback);
        } else {
            // Non-success results go to handleStatusCode, with 网络异常 as the text it receives.
            config.handleStatusCode("网络异常");
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only closes the loader; this callback shows no message for it.
        dialog.dismiss();
    }
}
