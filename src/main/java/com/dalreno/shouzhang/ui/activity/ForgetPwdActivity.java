/*
 * Lets a user reset a password for a phone number passed in through the launching intent. onCreate
 * reads that number, closes the screen when it is absent, and shows it in a locked field. The SMS
 * button posts the package name and number to request a verification code. The reset button first
 * checks that the code and new password are non-empty, then posts all four values with the
 * password encrypted. The shared phoneNumber field, not the edit text, feeds both requests.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.StringUtils;
import b.c.a.b.m;
import app.data.DataStore;
import app.base.SimpleBaseActivity;
import app.ui.callback.ForgetPwdSmsCallback;
import app.ui.callback.ForgetPwdCallback;
import app.accounts.dialog.LoadingDialog;
import app.net.HttpClient;
import app.media.MediaUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;

import java.util.HashMap;

@Deprecated
public class ForgetPwdActivity extends SimpleBaseActivity implements View.OnClickListener {
    public EditText phoneEdit;
    public TextView getSmsButton;
    public EditText smsCodeEdit;
    public EditText newPwdEdit;
    public TextView resetButton;

    /**
     * Assigned only in onCreate from the intent extra; both click branches read it instead of
     * phoneEdit.
     */
    public String phoneNumber;
    public CountDownTimerListener countDownListener;

    @Override
    public void onClick(View view) {
        // Taps that MediaUtils.isDoubleClick reports as repeats are dropped before any request is
        // built.
        if (MediaUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_get_sms:
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.a("请输入手机号");
                    return;
                }

                if (!m.a(phoneNumber)) {
                    ToastUtils.a("请输入正确的手机号");
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("package_name", getPackageName());
                params.put("phone_num", phoneNumber);
                // No loading dialog is shown for this request; the callback gets the activity to
                // handle the reply.
                HttpClient.SingletonHolder.instance.enqueuePost("http://login.example/api/user/send_sms_verify_code/", params, new ForgetPwdSmsCallback(this));
                break;

            case R.id.reset:
                // Fields are read at tap time. Checks run phone, code, then password, and the
                // first failure shows its toast and stops.
                String smsCode = StringUtils.getText(smsCodeEdit);
                String newPwd = StringUtils.getText(newPwdEdit);
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.a("请输入手机号");
                    return;
                } else if (!m.a(phoneNumber)) {
                    ToastUtils.a("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.a("请输入短信验证码");
                    return;
                }

                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.a("请输入新密码");
                    return;
                }

                HashMap<String, String> params2 = new HashMap<>();
                params2.put("package_name", getPackageName());
                params2.put("phone_num", phoneNumber);
                params2.put("verify_code", smsCode);
                // Only the password goes through DataStore.encrypt; the phone number and code are
                // sent as entered.
                params2.put("password", DataStore.encrypt(newPwd));
                // The dialog is shown before enqueueing and handed to ForgetPwdCallback; nothing
                // in this class dismisses it.
                LoadingDialog loadingDialog = new LoadingDialog(self);
                loadingDialog.show();
                HttpClient.SingletonHolder.instance.enqueuePost("https://login.example/api/user/reset_password/", params2, new ForgetPwdCallback(this, loadingDialog));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the method returns before setContentView, so no layout or listeners are
        // set up.
        if (!hasIntentExtras()) {
            return;
        }

        Intent intent = getIntent();
        boolean valid = false;
        if (intent != null) {
            phoneNumber = intent.getStringExtra("EXTRA_TEMP_PHONE_NUM");
            if (!TextUtils.isEmpty(phoneNumber)) {
                valid = true;
            }
        }

        // A null intent, or a missing or empty number, closes the screen with finishWithAnimation.
        if (!valid) {
            finishWithAnimation(false);
            return;
        }
        setContentView(R.layout.activity_forget_pwd);

        phoneEdit = findViewById(R.id.et_phone);
        smsCodeEdit = findViewById(R.id.et_sms_code);
        newPwdEdit = findViewById(R.id.et_new_pwd);
        getSmsButton = findViewById(R.id.btn_get_sms);
        resetButton = findViewById(R.id.reset);

        bindBackButton();

        phoneEdit.setText(phoneNumber);
        // Turning off both focus modes blocks editing, consistent with requests sending
        // phoneNumber rather than the field's text.
        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);

        getSmsButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

}
