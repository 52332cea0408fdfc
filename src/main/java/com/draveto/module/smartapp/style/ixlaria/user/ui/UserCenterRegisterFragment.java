/*
 * Shows the sign-up form for a phone number passed in the arguments; the number is shown read-only
 * while the password field takes focus. is_check_pass only toggles the verification-code row and
 * its line, hiding them when true. Unlike the login screen, the password field stays visible in
 * both modes. The inputs, privacy checkbox and SMS button are kept in public fields, and the SMS,
 * agreement, privacy and register buttons each get a listener constructed with this fragment.
 */
package com.draveto.module.smartapp.style.ixlaria.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.BaseFragment;
import app.ixlaria.usercenter.RegisterHelpClickListener;
import app.ixlaria.usercenter.SendRegisterCodeClick;
import app.ixlaria.usercenter.RegisterClickListener;
import app.ixlaria.usercenter.RegisterSubmitClickListener;

import com.dalreno.shouzhang.R;

/**
 * 用户中心-注册页面，注册新账号
 */
public class UserCenterRegisterFragment extends BaseFragment {

    public static final int initFlag = 0;

    public String phoneNumber;
    public TextView getSmsButton;
    public CheckBox privacyCheckBox;
    public EditText passwordInput;
    public boolean checkPass;
    public EditText smsCodeInput;
    public View verifyCodeView;
    public View verifyCodeLineView;

    public UserCenterRegisterFragment() {
        super(R.layout.smartapp_ixlaria_fragment_user_center_register);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing is_check_pass defaults to false, which shows the code row, and
        // requireArguments throws if no bundle was supplied.
        checkPass = requireArguments().getBoolean("is_check_pass", false);
        phoneNumber = requireArguments().getString("phone_number");

        verifyCodeView = view.findViewById(R.id.verify_code);
        verifyCodeView.setVisibility(checkPass ? View.GONE : View.VISIBLE);
        verifyCodeLineView = view.findViewById(R.id.verify_code_line);
        verifyCodeLineView.setVisibility(checkPass ? View.GONE : View.VISIBLE);

        EditText phoneInput = view.findViewById(R.id.edit_text_phone);
        phoneInput.setText(phoneNumber);
        phoneInput.setFocusable(false);
        phoneInput.setFocusableInTouchMode(false);

        passwordInput = view.findViewById(R.id.edit_text_password);
        passwordInput.requestFocus();

        // Only looked up and stored; nothing in this class reads or changes its checked state.
        privacyCheckBox = view.findViewById(R.id.check_privacy);

        smsCodeInput = view.findViewById(R.id.et_sms_code);
        getSmsButton = view.findViewById(R.id.btn_get_sms);
        getSmsButton.setOnClickListener(new SendRegisterCodeClick(this));

        view.findViewById(R.id.user_agreement_info)
                .setOnClickListener(new RegisterHelpClickListener(this));

        view.findViewById(R.id.privacy_info)
                .setOnClickListener(new RegisterClickListener(this));

        view.findViewById(R.id.btn_register)
                .setOnClickListener(new RegisterSubmitClickListener(this));
    }
}
