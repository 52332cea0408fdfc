/*
 * Turns a WeChat prepay response into a payment request and hands it to the WeChat SDK. A failed
 * prepay call only dismisses the loading dialog. Otherwise the response fields are copied into a
 * PayReq, and the app id is also stored in WechatConfig. The request is then checked and sent, and
 * if either step fails an alert names that step. The loading dialog is dismissed on every path.
 */
package app.ixlaria.usercenter;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;
import account.callbacks.WechatPrepayResponse;
import account.wechat.WechatConfig;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WechatPayCallback implements AppUtils.PayCallback {

    public final VipCenterFragment fragment;
    public final LoadingDialog loadingDialog;

    public WechatPayCallback(VipCenterFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, WechatPrepayResponse response) {
        if (!success) {
            loadingDialog.dismiss();
        } else {
            // This is a static field, so any code reading WechatConfig.appId afterwards sees the
            // app id of the latest prepay response.
            WechatConfig.appId = response.appId;
            PayReq req = new PayReq();
            req.appId = response.appId;
            req.nonceStr = response.nonceStr;
            req.packageValue = response.packageValue;
            req.partnerId = response.partnerId;
            req.prepayId = response.prepayId;
            // PayReq's timeStamp field is a String, so the response value is converted.
            req.timeStamp = String.valueOf(response.timestamp);
            req.sign = response.sign;
            AlertDialog.Builder builder;
            String message;
            // checkArgs validates the filled request locally before WeChat is contacted. On
            // failure the request is logged and the "checkArgs failed" alert is prepared.
            if (!req.checkArgs()) {
                Log.e("VipCenterFragment", "payWithWechat checkArgs failed, PayReq: " + req);
                loadingDialog.dismiss();
                builder = new AlertDialog.Builder(fragment.requireActivity());
                message = "checkArgs failed";
            } else {
                IWXAPI api = WXAPIFactory.createWXAPI(fragment.requireContext(), null);
                // Registers the app id from this response with the new API instance before the
                // request is sent.
                api.registerApp(response.appId);
                // True means the SDK accepted the request. The payment outcome itself is not
                // handled in this callback.
                if (api.sendReq(req)) {
                    loadingDialog.dismiss();
                    return;
                }
                loadingDialog.dismiss();
                builder = new AlertDialog.Builder(fragment.requireActivity());
                message = "sendReq failed";
            }
            // A single alert step serves both failure branches, and the message depends on which
            // step failed.
            builder.setMessage(message).setPositiveButton(android.R.string.ok, VipNoticeNoOpListener.INSTANCE).create().show();
        }
    }
}
