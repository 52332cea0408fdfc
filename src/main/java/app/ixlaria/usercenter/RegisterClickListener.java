/*
 * Click handler bound to a register fragment that opens the privacy policy page from that
 * fragment's activity. requireActivity throws if the fragment is no longer attached when the click
 * arrives.
 */
package app.ixlaria.usercenter;

import android.view.View;

import app.permission.DefaultStylePageUtils;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterRegisterFragment;

public final class RegisterClickListener implements View.OnClickListener {

    public final UserCenterRegisterFragment fragment;

    public RegisterClickListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DefaultStylePageUtils.openPrivacyPolicy(fragment.requireActivity());
    }
}
