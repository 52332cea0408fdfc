/*
 * A login dialog that cannot be cancelled, offering WeChat or phone login plus links to the terms
 * and privacy pages. WeChat login requires the privacy checkbox. If InitApp.wxApi is not set up,
 * the dialog first posts the package name to a config endpoint while a loading dialog shows, and
 * WxConfigCallback continues from there. Otherwise requestWxLogin runs at once. The listener is
 * told about WeChat attempts, close and phone login, and this dialog does not dismiss itself for
 * any of them.
 */
package app.accounts.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

import app.base.SimpleBaseActivity;
import app.media.MediaUtils;
import app.net.HttpClient;
import app.permission.DefaultStylePageUtils;

public class WxLoginDialog extends Dialog implements View.OnClickListener {
    public SimpleBaseActivity activity;
    public WxLoginListener listener;
    public CheckBox privacyCheck;

    public WxLoginDialog(SimpleBaseActivity activity, WxLoginListener listener) {
        super(activity, R.style.BaseDialog2);
        this.activity = activity;

        setContentView(R.layout.dialog_wx_login);

        // Back and outside touches are ignored, so the user must leave through the close button or
        // a login choice.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.listener = listener;

        privacyCheck = findViewById(R.id.check_privacy);

        findViewById(R.id.dialog_close).setOnClickListener(this);
        findViewById(R.id.go_wx_login).setOnClickListener(this);
        TextView textView = findViewById(R.id.go_phone_login);
        textView.setOnClickListener(this);
        // setFlags replaces every paint flag, which clears antialiasing, so the next line turns
        // antialiasing back on after the underline is applied.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);//抗锯齿
        findViewById(R.id.user_agreement_info).setOnClickListener(this);
        findViewById(R.id.privacy_info).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.user_agreement_info) {
            DefaultStylePageUtils.openTermsOfService(activity);
        } else if (id == R.id.privacy_info) {
            DefaultStylePageUtils.openPrivacyPolicy(activity);
        } else if (id == R.id.go_wx_login) {
            // WeChat login is blocked until the terms and privacy checkbox is ticked, and a toast
            // asks the user to tick it.
            if (!privacyCheck.isChecked()) {
                ToastUtils.a("请勾选《服务条款》和《隐私政策》");// Please tick the "Terms of Service" and "Privacy Policy".
                return;
            }
            activity.analytics.onEvent("um_event_wechat_login");
            IWXAPI wxApi = InitApp.wxApi;
            // The login request can run only once the WeChat API exists, so when it is missing the
            // config is fetched first and the callback resumes the login.
            if (wxApi == null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("package_name", InitApp.appContext.getPackageName());
                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                // the WeChat api is not registered yet: fetch its config first, the callback continues the login
                HttpClient.SingletonHolder.instance.enqueuePost("https://account.service.example/api/user/query_wechat_config/", params,
                        new WxConfigCallback(this, loadingDialog, this));
            } else {
                requestWxLogin(wxApi, this);
            }
        } else if (id == R.id.dialog_close) {
            listener.onCloseClick(this);
        } else if (id == R.id.go_phone_login) {
            activity.analytics.onEvent("um_event_phone_login");
            listener.onPhoneLogin(this);
        }
    }

    /**
     * Stops with a toast when the WeChat client is missing. Otherwise it notifies the listener
     * before sending the request, so the caller can prepare for the response.
     */
    public final void requestWxLogin(IWXAPI wxApi, WxLoginDialog dialog) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.a("您还未安装微信客户端");// You haven't installed a WeChat client yet.
            return;
        }
        listener.onWxLogin(dialog);
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope requests the user's profile. The WeChat SDK returns the state
        // string in its response, where the handler can match it to this request.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        wxApi.sendReq(req);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the window still exists, because after dismissal there is no
        // window to hide it from.
        MediaUtils.hideKeyboardInWindow(getWindow());
        super.dismiss();
    }

    /**
     * The dialog passes itself to each callback, so the receiver decides whether to close it.
     */
    public interface WxLoginListener {
        void onWxLogin(WxLoginDialog dialog);

        void onCloseClick(WxLoginDialog dialog);

        void onPhoneLogin(WxLoginDialog dialog);
    }
}
