/*
 * Collects a phone number. The phone field takes focus when the view is created, and the next
 * button's LoginRegisterSubmitListener receives this fragment and the field object itself rather
 * than a copy of its text.
 */
package com.draveto.module.smartapp.style.ixlaria.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.core.BaseFragment;
import app.ixlaria.usercenter.LoginRegisterSubmitListener;

import com.dalreno.shouzhang.R;

public class UserCenterLoginRegisterFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public UserCenterLoginRegisterFragment() {
        super(R.layout.smartapp_ixlaria_fragment_user_center_login_register);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EditText phoneInput = view.findViewById(R.id.edit_text_phone);
        phoneInput.requestFocus();

        view.findViewById(R.id.btn_next).setOnClickListener(
                new LoginRegisterSubmitListener(this, phoneInput));
    }
}
