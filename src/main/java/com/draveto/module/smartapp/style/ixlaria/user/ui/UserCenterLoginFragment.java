/*
 * Shows the account login form for a phone number taken from the fragment arguments, in one of two
 * modes chosen by is_check_pass. When it is true, the password field and its line are shown and
 * the verification-code row is hidden; when it is false, the reverse. The SMS, login and
 * forgot-password buttons each get a listener built with this fragment, and the views and values
 * in the public fields are all set here before any listener can fire.
 */
package com.draveto.module.smartapp.style.ixlaria.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.BaseFragment;
import app.ixlaria.usercenter.ForgotPasswordClickListener;
import app.ixlaria.usercenter.LoginSendCodeClick;
import app.ixlaria.usercenter.LoginSubmitClick;

import com.dalreno.shouzhang.R;

/**
 * 账号登录页面
 */
public class UserCenterLoginFragment extends BaseFragment {

    public TextView getSmsButton;
    public EditText passwordInput;
    public EditText smsCodeInput;
    public boolean checkPass;
    public String phoneNumber;
    public View passwordLine;
    public View verifyCodeView;
    public View verifyCodeLineView;

    public static final int initFlag = 0;

    public UserCenterLoginFragment() {
        super(R.layout.smartapp_ixlaria_fragment_user_center_login);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws when the fragment was opened without a bundle, and a missing
        // is_check_pass counts as false, which is code mode.
        checkPass = requireArguments().getBoolean("is_check_pass", false);
        phoneNumber = requireArguments().getString("phone_number");

        verifyCodeView = view.findViewById(R.id.verify_code);
        verifyCodeView.setVisibility(checkPass ? View.GONE : View.VISIBLE);
        verifyCodeLineView = view.findViewById(R.id.verify_code_line);
        verifyCodeLineView.setVisibility(checkPass ? View.GONE : View.VISIBLE);

        EditText phoneInput = view.findViewById(R.id.edit_text_phone);
        phoneInput.setText(phoneNumber);
        // Both focus flags are cleared so the passed-in number cannot be edited on this screen.
        phoneInput.setFocusable(false);
        phoneInput.setFocusableInTouchMode(false);

        passwordInput = view.findViewById(R.id.edit_text_password);
        passwordInput.setVisibility(checkPass ? View.VISIBLE : View.GONE);
        passwordInput.requestFocus();

        passwordLine = view.findViewById(R.id.edit_text_password_line);
        passwordLine.setVisibility(checkPass ? View.VISIBLE : View.GONE);

        smsCodeInput = view.findViewById(R.id.et_sms_code);
        getSmsButton = view.findViewById(R.id.btn_get_sms);
        getSmsButton.setOnClickListener(new LoginSendCodeClick(this));

        view.findViewById(R.id.btn_login)
                .setOnClickListener(new LoginSubmitClick(this));

        view.findViewById(R.id.forget_pwd)
                .setOnClickListener(new ForgotPasswordClickListener(this));
    }
}
