/*
 * Handles the reply of a network call made from the VIP screen to prepare a WeChat payment. A
 * failed call or an empty body only closes the loading dialog; otherwise the body is parsed as a
 * WXPayResult. A successful result records an analytics event, checks that WeChat is installed,
 * fills a PayReq from the result and sends it through IWXAPI, closing the dialog afterwards. An
 * unsuccessful result goes to WxPayResultRunnable on the main thread.
 */
package app.ui.callback;

import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.WXPayResult;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.accounts.dialog.LoadingDialog;

import e.Call;
import e.Callback;
import e.Response;
import e.ResponseBody;

import app.common.Logger;

import java.io.IOException;
import java.util.HashMap;

public class WxPayCallback implements Callback {

    public final LoadingDialog dialog;
    public final VipInfoActivity activity;

    public WxPayCallback(VipInfoActivity activity, LoadingDialog dialog) {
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

        WXPayResult result = DataStore.getGson().fromJson(responseBody.string(), WXPayResult.class);

        //微信支付
        if (result.isSuccessful()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("channel_name", "huawei");
            params.put("channel_pay", "wechat");
            activity.analytics.onEvent("um_event_pay_prepare", params);

            // The IWXAPI is looked up by the app id from the reply, the same id placed in the
            // request below.
            IWXAPI api = InitApp.getWxApi(result.getAppid());
            // When WeChat is missing, the dialog closes and a fixed message goes to ToastUtils.a;
            // no request is built.
            if (!api.isWXAppInstalled()) {
                dialog.dismiss();
                ToastUtils.a("\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            } else {
                PayReq req = new PayReq();
                req.appId = result.getAppid();
                req.nonceStr = result.getNonceStr();
                req.packageValue = result.getPackageValue();
                req.partnerId = result.getPartnerId();
                req.prepayId = result.getPrepayId();
                // String.valueOf turns the result's timestamp into the string that this PayReq
                // field holds.
                req.timeStamp = String.valueOf(result.getTimestamp());
                req.sign = result.getSign();
                // A failed checkArgs is only reported and logged at level 6; the request is still
                // sent below.
                if (!req.checkArgs()) {
                    ToastUtils.a("\u652f\u4ed8\u53c2\u6570\u68c0\u67e5\u672a\u901a\u8fc7");
                    Logger.log(6, VipInfoActivity.TAG, "\u652f\u4ed8\u53c2\u6570\u68c0\u67e5\u672a\u901a\u8fc7");
                } else {
                    Logger.log(3, VipInfoActivity.TAG, "\u652f\u4ed8\u53c2\u6570\u68c0\u67e5\u901a\u8fc7");
                }
                // A false result from sendReq is reported and logged; either way the dialog closes
                // next.
                if (!api.sendReq(req)) {
                    ToastUtils.a("\u53d1\u8d77\u652f\u4ed8\u5931\u8d25");
                    Logger.log(6, VipInfoActivity.TAG, "\u53d1\u8d77\u652f\u4ed8\u5931\u8d25");
                } else {
                    Logger.log(3, VipInfoActivity.TAG, "\u53d1\u8d77\u652f\u4ed8\u6210\u529f");
                }
                dialog.dismiss();
            }
        } else {
            InitApp.runOnMainThread(new WxPayResultRunnable(dialog, result));
        }
    }

}
