/*
 * On click, opens the privacy policy page through DefaultStylePageUtils.openPrivacyPolicy, using
 * the registration activity's self context.
 */
package app.ui.callback;

import android.view.View;

import app.permission.DefaultStylePageUtils;

import com.dalreno.shouzhang.ui.activity.RegisterActivity;

public class RegisterSendClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterSendClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DefaultStylePageUtils.openPrivacyPolicy(this.activity.self);
    }
}
