/*
 * Opens the terms-of-service page from the register screen through the fragment's activity. The
 * fragment must be attached when the click arrives, or requireActivity throws.
 */
package app.ixlaria.usercenter;

import android.view.View;

import app.permission.DefaultStylePageUtils;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterRegisterFragment;

public final class RegisterHelpClickListener implements View.OnClickListener {
    public final UserCenterRegisterFragment fragment;

    @Override
    public final void onClick(View view) {
        DefaultStylePageUtils.openTermsOfService(fragment.requireActivity());
    }

    public RegisterHelpClickListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }
}
