/*
 * Click handler on the WeChat sign-in page that opens the terms of service. It takes the activity
 * from the fragment at click time, so the fragment must be attached.
 */
package app.ixlaria.usercenter;

import android.view.View;

import app.permission.DefaultStylePageUtils;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterWeChatLoginFragment;

public final class OpenTermsOfServiceClickListener implements View.OnClickListener {

    public final UserCenterWeChatLoginFragment fragment;

    public OpenTermsOfServiceClickListener(UserCenterWeChatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DefaultStylePageUtils.openTermsOfService(fragment.requireActivity());
    }
}
