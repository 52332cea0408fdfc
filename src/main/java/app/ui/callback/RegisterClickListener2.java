package app.ui.callback;

import android.view.View;

import app.permission.DefaultStylePageUtils;

import com.dalreno.shouzhang.ui.activity.RegisterActivity;

/**
 * Opens the terms of service page from the register screen.
 */
public class RegisterClickListener2 implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterClickListener2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DefaultStylePageUtils.openTermsOfService(this.activity.self);
    }
}
