/*
 * Handles the reply to a password reset. The loading dialog closes in every case, and on success
 * the navigation stack pops one entry, leaving the reset screen.
 */
package app.ixlaria.usercenter;

import androidx.navigation.Navigation;

import account.callbacks.AppUtils;
import account.callbacks.ResetPasswordResponse;
import app.dialogs.startup.LoadingDialog;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterResetPasswordFragment;

public final class ResetPasswordResultCallback implements AppUtils.ResetPasswordListener {

    public final UserCenterResetPasswordFragment fragment;
    public final LoadingDialog dialog;

    public ResetPasswordResultCallback(UserCenterResetPasswordFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, ResetPasswordResponse msg) {
        dialog.dismiss();
        if (success) {
            // On failure nothing beyond the dismissal happens, so the user stays on the form with
            // what they typed.
            Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).popBackStack();
        }
    }
}
