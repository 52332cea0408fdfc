/*
 * Runs the phone and WeChat sign-in screen: onCreate reads the caller's flags and phone number
 * from the intent, fills the form, and shows either the SMS code row or the password-only hint.
 * Every button tap goes through onClick, which builds one form map and posts it through the shared
 * HttpClient, handing the matching callback this activity and a LoadingDialog it has already
 * shown. The code is added to the login form only while isLoggingIn is false. WeChat login calls
 * sendWxLoginRequest at once when InitApp.wxApi is set, and otherwise asks the server for the
 * WeChat config first. The activity registers on the default EventBus in onCreate and finishes
 * when a CallBackDialogLoginEvent arrives.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.accounts.dialog.LoadingDialog;
import app.base.SimpleBaseActivity;
import app.base.UserInfoManager;
import app.data.DataStore;
import app.media.MediaUtils;
import app.net.HttpClient;
import app.ui.callback.LoginResponseCallback;
import app.ui.callback.LoginSmsCallback;
import app.ui.callback.LoginWxConfigCallback;
import app.util.StringUtils;

import com.alipay.sdk.app.PayResultActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.CallBackDialogLoginEvent;
import com.dalreno.shouzhang.data.events.WxSdkLoginEvent;
import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone login with the password, and the SMS code when the server asks for one (a device the
 * account has not confirmed yet); or WeChat login. Opened after the phone pre-check, or after a
 * logout or an expired session.
 */
@Deprecated
public class LoginActivity extends SimpleBaseActivity implements View.OnClickListener {

    /**
     * Set from intent extras in onCreate and false when absent; fromSync, fromVip, fromCenter and
     * fromTips choose the type that sendWxLoginRequest posts.
     */
    public boolean fromLogout;
    public boolean fromSync;
    public boolean fromVip;
    public boolean fromCenter;
    public boolean fromTips;
    /**
     * The password alone is expected to log in (the pre-check's pass flag); a 422 answer clears
     * it, and the SMS code goes with the next try.
     */
    public boolean isLoggingIn;

    public EditText phoneEdit;
    public EditText passwordEdit;
    public EditText smsCodeEdit;
    public TextView getSmsButton;
    /** The SMS code row, shown when a code is needed. */
    public View loginButton;
    /** The password-only hint, hidden once a code is needed. */
    public View loadingView;
    public CountDownTimerListener countDownListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Intent intent = getIntent();
        // A missing extra reads as false, so a plain launch without EXTRA_LOGIN_PASS shows the SMS
        // code row from the start.
        fromLogout = intent.getBooleanExtra("EXTRA_FROM_LOGOUT", false);
        fromSync = intent.getBooleanExtra("EXTRA_FROM_SYNC", false);
        fromVip = intent.getBooleanExtra("EXTRA_FROM_VIP", false);
        fromCenter = intent.getBooleanExtra("EXTRA_FROM_CENTER", false);
        fromTips = intent.getBooleanExtra("EXTRA_FROM_TIPS", false);
        isLoggingIn = intent.getBooleanExtra("EXTRA_LOGIN_PASS", false);
        String phone = intent.getStringExtra("EXTRA_TEMP_PHONE_NUM");

        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_pwd);
        smsCodeEdit = findViewById(R.id.et_sms_code);
        getSmsButton = findViewById(R.id.btn_get_sms);
        loginButton = findViewById(R.id.verify_code_view);
        loadingView = findViewById(R.id.login_pass_tip);
        bindBackButton();

        // After a logout or an expired session the number is the last account's.
        phoneEdit.setText(TextUtils.isEmpty(phone) ? UserInfoManager.getUserInfo().getPhoneNum() : phone);
        // The two views always take opposite states: with isLoggingIn true the code row is GONE
        // and the hint is VISIBLE, and with it false the reverse.
        loginButton.setVisibility(isLoggingIn ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(isLoggingIn ? View.VISIBLE : View.GONE);

        getSmsButton.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.forget_pwd).setOnClickListener(this);
        findViewById(R.id.go_wx_login).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that MediaUtils.isDoubleClick reports as a repeat is dropped before any form is
        // built, so a quick second tap sends no second request.
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        String phone = StringUtils.getText(phoneEdit);
        int id = v.getId();
        // The WeChat branch comes before the phone checks, so it works even with an empty or
        // invalid number field.
        if (id == R.id.go_wx_login) {
            if (InitApp.wxApi != null) {
                sendWxLoginRequest(InitApp.wxApi);
                return;
            }
            // Without a ready WeChat API the config request goes out first, and
            // LoginWxConfigCallback is handed this activity and the dialog shown here.
            HashMap<String, String> params = new HashMap<>();
            params.put("package_name", getPackageName());
            LoadingDialog dialog = new LoadingDialog(self);
            dialog.show();
            HttpClient.SingletonHolder.instance.enqueuePost("https://account.service.example/api/user/query_wechat_config/", params,
                    new LoginWxConfigCallback(this, dialog));
            return;
        }
        // These checks cover the forgotten password, SMS and login buttons alike; a failing number
        // only shows a toast and nothing is started or sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.a("请输入手机号");
            return;
        }
        if (!b.c.a.b.m.a(phone)) {
            ToastUtils.a("请输入正确的手机号");
            return;
        }
        // The base form shared by every phone branch: the package name and the checked number,
        // which each branch then adds to.
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", getPackageName());
        params.put("phone_num", phone);
        if (id == R.id.forget_pwd) {
            // The checked number is passed on, so the reset screen opens already filled in.
            Intent intent = new Intent(self, ForgetPwdActivity.class);
            intent.putExtra("EXTRA_TEMP_PHONE_NUM", phone);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.btn_get_sms) {
            LoadingDialog dialog = new LoadingDialog(self);
            dialog.show();
            HttpClient.SingletonHolder.instance.enqueuePost("http://account.service.example/api/user/send_sms_verify_code/", params,
                    new LoginSmsCallback(this, dialog));
        } else if (id == R.id.btn_login) {
            String password = StringUtils.getText(passwordEdit);
            if (TextUtils.isEmpty(password)) {
                ToastUtils.a("请输入密码");
                return;
            }
            // The password goes out only through DataStore.encrypt, never as typed.
            params.put("password", DataStore.encrypt(password));
            // Sends an empty string when no device UUID was ever stored, for example after the
            // app's data was cleared.
            params.put("device_uuid", DataStore.getInstance().prefs.getString("KEY_DEVICE_UUID", ""));
            params.put("device_platform", b.c.a.b.n.a().a);
            String model = Build.MODEL;
            // The regex removes all whitespace, so "Pixel 7 Pro" becomes "Pixel7Pro"; a null MODEL
            // is sent as an empty string.
            params.put("device_model", model != null ? model.trim().replaceAll("\\s*", "") : "");
            // While a code is needed, an empty code field stops the login with a toast before the
            // dialog opens or anything is sent.
            if (!isLoggingIn) {
                String smsCode = StringUtils.getText(smsCodeEdit);
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.a("请输入短信验证码");
                    return;
                }
                params.put("verify_code", smsCode);
            }
            LoadingDialog dialog = new LoadingDialog(self);
            dialog.show();
            HttpClient.SingletonHolder.instance.enqueuePost("https://account.service.example/api/user/login/", params,
                    new LoginResponseCallback(this, dialog));
        }
    }

    public void sendWxLoginRequest(IWXAPI wxApi) {
        // Without the WeChat client installed only a toast is shown; no event is posted and no
        // request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.a("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        // The type the login's CallBackDialogLoginEvent carries back, as a phone login would.
        EventBus.getDefault().post(new WxSdkLoginEvent(fromSync ? 3 : fromVip ? 4 : fromCenter ? 5 : fromTips ? 1 : 0));
        wxApi.sendReq(req);
    }

    /** A WeChat login is done: the login screens close. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallBackDialogLoginEvent event) {
        PayResultActivity.b_2.M(LoginRegisterActivity.class);
        finish();
    }
}
