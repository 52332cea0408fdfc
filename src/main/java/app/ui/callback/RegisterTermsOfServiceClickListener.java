/*
 * Click handler that gives the register screen's context to DefaultStylePageUtils so it can show
 * the terms page.
 */
package app.ui.callback;

import android.view.View;

import app.permission.DefaultStylePageUtils;

import com.dalreno.shouzhang.ui.activity.RegisterActivity;

/**
 * Opens the terms of service page from the register screen.
 */
public class RegisterTermsOfServiceClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterTermsOfServiceClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.self is read at click time, not when the listener is created.
        DefaultStylePageUtils.openTermsOfService(this.activity.self);
    }
}
