/*
 * Shows the password-reset form for the phone_number argument, displayed with focus disabled so it
 * cannot be edited. The password and SMS-code inputs and the SMS button are kept in public fields,
 * and the send-code and reset buttons each get a listener constructed with this fragment.
 */
package com.draveto.module.smartapp.style.ixlaria.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.BaseFragment;
import app.ixlaria.usercenter.ResetPasswordClick;
import app.ixlaria.usercenter.ResetSendCodeClick;

import com.dalreno.shouzhang.R;

/**
 * 重置密码页面
 */
public class UserCenterResetPasswordFragment extends BaseFragment {

    public static final int initFlag = 0;
    public String phoneNumber;
    public EditText passwordInput;
    public EditText smsCodeInput;
    public TextView getSmsButton;

    public UserCenterResetPasswordFragment() {
        super(R.layout.smartapp_ixlaria_fragment_user_center_reset_password);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws when no bundle was supplied. There is no is_check_pass mode
        // here, so every field shows as the layout defines it.
        phoneNumber = requireArguments().getString("phone_number");

        EditText phoneInput = view.findViewById(R.id.edit_text_phone);
        phoneInput.setText(phoneNumber);
        phoneInput.setFocusable(false);
        phoneInput.setFocusableInTouchMode(false);

        passwordInput = view.findViewById(R.id.edit_text_password);
        smsCodeInput = view.findViewById(R.id.et_sms_code);
        getSmsButton = view.findViewById(R.id.btn_get_sms);
        getSmsButton.setOnClickListener(new ResetSendCodeClick(this));

        view.findViewById(R.id.btn_reset_password)
                .setOnClickListener(new ResetPasswordClick(this));
    }
}
