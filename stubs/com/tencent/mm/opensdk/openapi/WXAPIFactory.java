package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for WeChat's OpenSDK. No WeChat app is reached; the stand-in answers as WeChat would, by
 * starting the app's entry activity (&lt;package&gt;.wxapi.WXEntryActivity for sign-in,
 * .wxapi.WXPayEntryActivity for payment) with an intent that {@link IWXAPI#handleIntent} turns into
 * the answer. Sign-in is granted with a fresh auth code; payment answers cancelled (nothing paid)
 * unless a test has set another result through {@link #setTestPayErrCode}. A paid order is first
 * reported to the app's server at its pay-notify URL, as WeChat's server does.
 */
public final class WXAPIFactory {
    private static final String EXTRA_COMMAND = "wxapi_command";
    private static final String EXTRA_ERR_CODE = "wxapi_err_code";
    private static final String EXTRA_TRANSACTION = "wxapi_transaction";
    private static final String EXTRA_CODE = "wxapi_auth_code";
    private static final String EXTRA_STATE = "wxapi_auth_state";
    private static final String EXTRA_PREPAY_ID = "wxapi_prepay_id";
    private static final String PAY_NOTIFY_URL = "https://api.billing.example/api/pay/wechat_pay_notify/";

    private static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    /** For tests only: the errCode a payment answers with from now on (0 = paid). */
    public static void setTestPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    /** WeChat's server tells the app's server that the order is paid, before the app hears of it. */
    private static void notifyPaid(String prepayId) {
        Thread post = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(PAY_NOTIFY_URL).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(("prepayid=" + URLEncoder.encode(prepayId, "UTF-8")).getBytes(StandardCharsets.UTF_8));
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                System.err.println("[wechat] pay notify failed: " + e);
            }
        });
        post.start();
        try {
            // sendReq waits here until the notify POST ends; a failed POST is only printed, and
            // the payment is still answered as paid.
            post.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true here, whatever the id.
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here, where the OpenSDK checks whether WeChat is on the device.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!req.checkArgs()) {
                return false;
            }
            Intent intent = new Intent();
            intent.putExtra(EXTRA_COMMAND, req.getType());
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                // A random UUID's 32 hex digits (its 36 characters less 4 dashes), not a code
                // issued by WeChat.
                intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof PayReq) {
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra(EXTRA_ERR_CODE, payErrCode);
                intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
                if (payErrCode == BaseResp.ErrCode.ERR_OK) {
                    notifyPaid(((PayReq) req).prepayId);
                }
            } else {
                return false;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Starts the app's own entry activity directly, where the OpenSDK opens the WeChat
            // app, which then calls that activity back.
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) {
                return false;
            }
            BaseResp resp;
            // Only intents built by this sendReq carry these extras; any other intent is refused
            // with false.
            int command = intent.getIntExtra(EXTRA_COMMAND, 0);
            if (command == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResp pay = new PayResp();
                pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                resp = pay;
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
