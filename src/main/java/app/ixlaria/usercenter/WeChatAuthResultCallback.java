/*
 * Starts WeChat login once the app's WeChat configuration comes back from the server. It closes
 * the loading dialog, stores the returned app id in WechatConfig and registers that id with the
 * WeChat SDK. It then sends an authorization request with the "snsapi_userinfo" scope. If the SDK
 * refuses to send it, an alert says so.
 */
package app.ixlaria.usercenter;

import androidx.appcompat.app.AlertDialog;

import account.callbacks.AppUtils;
import account.callbacks.WechatConfigResponse;
import account.wechat.WechatConfig;
import app.dialogs.startup.LoadingDialog;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterWeChatLoginFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatAuthResultCallback implements AppUtils.QueryConfigListener {

    public final UserCenterWeChatLoginFragment fragment;
    public final LoadingDialog dialog;

    public WeChatAuthResultCallback(UserCenterWeChatLoginFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, WechatConfigResponse msg) {
        dialog.dismiss();
        if (success) {
            // Kept in a static field, so the same app id is visible process-wide after this point.
            WechatConfig.appId = msg.appId;
            IWXAPI api = WXAPIFactory.createWXAPI(fragment.requireContext(), null);
            api.registerApp(msg.appId);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            // A false return shows only a fixed message with a no-op OK handler, and the screen
            // stays as it was.
            if (!api.sendReq(req)) {
                new AlertDialog.Builder(fragment.requireActivity()).setMessage("sendReq failed")
                        .setPositiveButton(android.R.string.ok, WeChatNoticeDialogClickListener.INSTANCE).create().show();
            }
        }
    }
}
