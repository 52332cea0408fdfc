/*
 * Shows a registration form for a phone number that must come in the launching intent. Without
 * that number, the screen closes before any layout is set. onCreate reads the number and six
 * origin flags from the intent extras. It then fills a read-only phone field and hides the
 * verification-code block when the login-pass flag is set. Clicks on the register, SMS, agreement
 * and privacy views go to listener objects built with this activity, so those listeners can reach
 * the public fields set here.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.base.SimpleBaseActivity;
import app.ui.callback.RegisterClickListener;
import app.ui.callback.RegisterTermsOfServiceClickListener;
import app.ui.callback.RegisterSendClickListener;
import app.ui.callback.SendSmsClickListener;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.utils.timer.CountDownTimerListener;

@Deprecated
public class RegisterActivity extends SimpleBaseActivity {

    public boolean fromLoginPass;
    public boolean fromVip;
    public boolean fromSync;
    public boolean fromDelete;
    public boolean fromCenter;
    public boolean fromTips;

    public String tempPhoneNum;
    public EditText phoneEdit;
    public EditText passwordEdit;
    public EditText smsCodeEdit;
    public TextView getSmsButton;
    public TextView registerButton;
    public CheckBox privacyCheckBox;
    public TextView agreementInfo;
    public TextView privacyInfo;

    public View verifyCodeView;
    public CountDownTimerListener countDownListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base-class check fails, onCreate stops before any view is inflated, so every
        // view field stays null.
        if (!hasIntentExtras()) {
            return;
        }

        // hasError starts true and becomes false only after a non-empty phone number is read. An
        // empty or missing EXTRA_TEMP_PHONE_NUM therefore closes the screen, and the origin flags
        // are read only on the success path.
        boolean hasError = true;
        Intent intent = getIntent();
        if (intent == null) {
            hasError = true;
        } else {
            tempPhoneNum = intent.getStringExtra("EXTRA_TEMP_PHONE_NUM");
            if (!TextUtils.isEmpty(tempPhoneNum)) {
                // Each flag defaults to false when its extra is absent.
                fromLoginPass = intent.getBooleanExtra("EXTRA_LOGIN_PASS", false);
                fromVip = intent.getBooleanExtra("EXTRA_FROM_VIP", false);
                fromSync = intent.getBooleanExtra("EXTRA_FROM_SYNC", false);
                fromDelete = intent.getBooleanExtra("EXTRA_FROM_DELETE", false);
                fromCenter = intent.getBooleanExtra("EXTRA_FROM_CENTER", false);
                fromTips = intent.getBooleanExtra("EXTRA_FROM_TIPS", false);
                hasError = false;
            }
        }

        if (hasError) {
            finishWithAnimation(false);
            return;
        }

        setContentView(R.layout.activity_register);

        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_pwd);
        registerButton = findViewById(R.id.register);
        smsCodeEdit = findViewById(R.id.et_sms_code);
        getSmsButton = findViewById(R.id.btn_get_sms);
        privacyCheckBox = findViewById(R.id.check_privacy);
        agreementInfo = findViewById(R.id.user_agreement_info);
        privacyInfo = findViewById(R.id.privacy_info);

        verifyCodeView = findViewById(R.id.verify_code_view);

        bindBackButton();
        // Clearing both focus flags keeps the prefilled number from being edited.
        phoneEdit.setText(tempPhoneNum);
        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);

        // With EXTRA_LOGIN_PASS true, the SMS code row is removed from layout (GONE, not just
        // invisible); otherwise it is shown.
        verifyCodeView.setVisibility(!fromLoginPass ? View.VISIBLE : View.GONE);
        // Each listener gets this activity, so the view fields assigned above must already be set
        // when it is constructed.
        registerButton.setOnClickListener(new RegisterClickListener(this));

        getSmsButton.setOnClickListener(new SendSmsClickListener(this));

        agreementInfo.setOnClickListener(new RegisterTermsOfServiceClickListener(this));
        privacyInfo.setOnClickListener(new RegisterSendClickListener(this));
    }
}
