/*
 * Completes a WeChat login after the server has handled the authorization code. On success the
 * code is recorded as handled, then the activity's "extra_mode" extra picks the exit. Mode 2 sets
 * an OK result with "extra_is_login" true and finishes. Mode 3 just finishes. Any other mode,
 * including the default 1, goes to the personal-info screen without finishing.
 */
package app.ixlaria.usercenter;

import android.content.Intent;

import androidx.navigation.Navigation;

import account.callbacks.AppUtils;
import account.callbacks.WechatLoginResponse;
import app.dialogs.startup.LoadingDialog;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterWeChatLoginFragment;

public final class WeChatLoginResultCallback implements AppUtils.LoginListener {

    public final UserCenterWeChatLoginFragment fragment;
    public final LoadingDialog dialog;
    public final String code;

    public WeChatLoginResultCallback(UserCenterWeChatLoginFragment fragment, LoadingDialog dialog, String code) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onResult(boolean success, WechatLoginResponse msg) {
        dialog.dismiss();
        if (success) {
            // Recorded in the static handledLoginCodes only on success, so a code whose login
            // failed is not marked.
            UserCenterWeChatLoginFragment.handledLoginCodes.add(code);
            int mode = fragment.requireActivity().getIntent().getIntExtra("extra_mode", 1);
            if (mode != 2) {
                if (mode != 3) {
                    Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                            .navigate(R.id.action_userCenterWeChatLoginFragment_to_userCenterPersonalInfoFragment);
                    return;
                }
            } else {
                // -1 is Activity.RESULT_OK, and it is set before finish so the caller receives it.
                fragment.requireActivity().setResult(-1, new Intent().putExtra("extra_is_login", true));
            }
            fragment.requireActivity().finish();
        }
    }
}
