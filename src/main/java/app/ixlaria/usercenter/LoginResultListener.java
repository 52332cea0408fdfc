/*
 * Finishes a login begun by LoginSubmitClick. The loading dialog closes first. An accepted login
 * then picks the next screen from extra_mode, while a demand for a verify code swaps the password
 * row for the SMS-code row. A failed call only closes the dialog.
 */
package app.ixlaria.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import account.callbacks.AppUtils;
import account.callbacks.LoginResponse;

import app.dialogs.startup.LoadingDialog;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginFragment;

import java.util.Objects;

public final class LoginResultListener implements AppUtils.RegisterCallback {
    public final LoadingDialog loadingDialog;
    public final UserCenterLoginFragment fragment;

    @Override
    public final void onResult(boolean success, LoginResponse response) {
        Objects.requireNonNull(fragment);
        loadingDialog.dismiss();
        if (success) {
            if (response.isSuccess()) {
                // extra_mode defaults to 1 when absent, but getExtras() must be non-null. Mode 2
                // is what LoginContract sends: the activity returns RESULT_OK with extra_is_login
                // true, which LoginContract.parseResult reads. Mode 3, sent by OpenVipClick,
                // finishes without a result. Any other value, 1 included, navigates to the
                // personal-info page.
                int mode = fragment.requireActivity().getIntent().getExtras()
                        .getInt("extra_mode", 1);

                if (mode == 2) {
                    fragment.requireActivity().setResult(Activity.RESULT_OK,
                            new Intent().putExtra("extra_is_login", true));
                    fragment.requireActivity().finish();
                } else if (mode != 3) {
                    NavController navHostFragment =
                            Navigation.findNavController(fragment.requireActivity(),
                                    R.id.nav_host_fragment);
                    navHostFragment.navigate(
                            R.id.action_userCenterLoginFragment_to_userCenterPersonalInfoFragment);
                } else {
                    fragment.requireActivity().finish();
                }
            } else if (response.isVerifyCodeRequired()) {
                // Clearing checkPass makes the next LoginSubmitClick require the SMS code. The
                // hidden password field keeps its text and is still sent.
                fragment.checkPass = false;
                fragment.verifyCodeView.setVisibility(View.VISIBLE);
                fragment.verifyCodeLineView.setVisibility(View.VISIBLE);
                fragment.passwordInput.setVisibility(View.GONE);
                fragment.passwordLine.setVisibility(View.GONE);
            }
        }
    }

    public LoginResultListener(UserCenterLoginFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }
}
