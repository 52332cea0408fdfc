/*
 * Opened with WeChat's result intent after a sign-in request. onCreate hands that intent to the
 * WeChat SDK, which delivers the answer to onResp, and then closes the activity at once. Only a
 * successful SendAuth answer is passed on, as a local broadcast that carries its code. Cancelled,
 * denied or other kinds of answers send nothing, so a listener waiting for the code hears nothing
 * back.
 */
package lib.shared.app.ui.page.splash.common.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import account.wechat.WechatConfig;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a sign-in request: the auth code goes to the sign-in page as a local
 * broadcast, then the page closes.
 */
public class BaseAdapterSection extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WechatConfig.appId).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks are needed: other response types have no auth code, and a failed sign-in has
        // none worth sending.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent("com.draveto.module.smartapp.ACTION_WECHAT_LOGIN_STATUS_CHANGED");
            // The receiver reads the code under this extra key, so the key must match on both
            // sides.
            intent.putExtra("extra_wechat_login_code", ((SendAuth.Resp) resp).code);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
