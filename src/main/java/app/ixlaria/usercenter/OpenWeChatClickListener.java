package app.ixlaria.usercenter;

import android.view.View;

import app.permission.DefaultStylePageUtils;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterWeChatLoginFragment;

/**
 * Despite the class name, this opens the terms of service page.
 */
public final class OpenWeChatClickListener implements View.OnClickListener {

    public final UserCenterWeChatLoginFragment fragment;

    public OpenWeChatClickListener(UserCenterWeChatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DefaultStylePageUtils.openTermsOfService(fragment.requireActivity());
    }
}
