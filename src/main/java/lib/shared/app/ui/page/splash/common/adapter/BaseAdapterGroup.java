/*
 * Opened with WeChat's result intent after a payment. onCreate hands that intent to the WeChat SDK
 * with this activity as the handler, and onResp receives the payment answer. It then calls finish,
 * so the activity never stays on screen. Whatever the outcome, a local broadcast says the payment
 * status changed. An EventBus success event is posted only when WeChat reports no error.
 */
package lib.shared.app.ui.page.splash.common.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import account.wechat.WechatConfig;

import com.dalreno.shouzhang.data.events.WechatPaySuccessEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment: the VIP page is told the payment status changed (it then asks the
 * server what was paid), and the old VIP screen that it was paid; then the page closes.
 */
public class BaseAdapterGroup extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WechatConfig.appId has to be the id the payment was started with, for the SDK to accept
        // the intent.
        WXAPIFactory.createWXAPI(this, WechatConfig.appId).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // This goes out for cancelled and failed payments too, so its receiver hears about every
        // outcome, not only success.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.draveto.module.smartapp.ACTION_WECHAT_PAY_STATUS_CHANGED"));
        // Only ERR_OK counts as paid here. Cancels and errors produce the broadcast alone.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WechatPaySuccessEvent());
        }
    }
}
