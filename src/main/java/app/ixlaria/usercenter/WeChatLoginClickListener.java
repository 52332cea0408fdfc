/*
 * Handles a click by passing the WeChat login fragment's activity to
 * DefaultStylePageUtils.openPrivacyPolicy; requireActivity throws if the fragment is no longer
 * attached.
 */
package app.ixlaria.usercenter;

import android.view.View;

import app.permission.DefaultStylePageUtils;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterWeChatLoginFragment;

public final class WeChatLoginClickListener implements View.OnClickListener {
    public final UserCenterWeChatLoginFragment weChatLoginFragment;

    public WeChatLoginClickListener(UserCenterWeChatLoginFragment weChatLoginFragment) {
        this.weChatLoginFragment = weChatLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        DefaultStylePageUtils.openPrivacyPolicy(this.weChatLoginFragment.requireActivity());
    }
}
