/*
 * Each time the fragment starts, it sends the user to one of three screens through the activity's
 * nav host. A logged-in user, as AppUtils reports, goes to personal info. Otherwise the WeChat
 * login screen is shown when the loaded PayConfig2 has supportWechatPay set, and the phone
 * login/register screen is shown when it does not.
 */
package com.draveto.module.smartapp.style.ixlaria.user.ui;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.core.BaseFragment;
import account.callbacks.AppUtils;
import pay.config.PayConfig2;

import com.dalreno.shouzhang.R;

/**
 * 用户中心首页，根据登录状态跳转到对应页面
 */
public class UserCenterHomeFragment extends BaseFragment {

    public final PayConfig2 userSessionHelper = new PayConfig2();

    @Override
    public void onStart() {
        super.onStart();

        // Loaded before the branch below reads supportWechatPay from it.
        userSessionHelper.load(requireContext());

        if (AppUtils.isLoggedIn(requireContext())) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.action_userCenterHomeFragment_to_userCenterPersonalInfoFragment);
        } else if (userSessionHelper.supportWechatPay) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.action_userCenterHomeFragment_to_userCenterWeChatLoginFragment);
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.action_userCenterHomeFragment_to_userCenterLoginRegisterFragment);
        }
    }
}
