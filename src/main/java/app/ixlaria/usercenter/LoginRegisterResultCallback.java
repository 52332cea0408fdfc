/*
 * Handles the server's pre-check of a phone number entered on the combined login/register screen.
 * It closes the loading dialog first. On success it goes to the login screen for a registered
 * number and to the registration screen otherwise, passing the phone and whether the check passed.
 * On failure it only closes the dialog.
 */
package app.ixlaria.usercenter;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import account.callbacks.AppUtils;
import account.callbacks.PreCheckResponse;
import app.dialogs.startup.LoadingDialog;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginRegisterFragment;

public final class LoginRegisterResultCallback implements AppUtils.PreCheckListener {

    public final UserCenterLoginRegisterFragment fragment;
    public final LoadingDialog dialog;
    public final String phone;

    public LoginRegisterResultCallback(UserCenterLoginRegisterFragment fragment, LoadingDialog dialog, String phone) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onResult(boolean success, PreCheckResponse msg) {
        // Dismissed before the success check so the spinner also goes away on failure, including
        // the failure reported with a null response when the request cannot be sent.
        dialog.dismiss();
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putString("phone_number", phone);
            // Only the exact value 1 counts as passed; 0, 2 or any other value gives false. msg is
            // read only on success, so a null response on failure is never touched.
            bundle.putBoolean("is_check_pass", msg.passed == 1);
            NavController controller;
            int actionId;
            // registered numbers go to login, others to registration
            if (msg.registered == 1) {
                controller = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment);
                actionId = R.id.action_userCenterLoginRegisterFragment_to_userCenterLoginFragment;
            } else {
                controller = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment);
                actionId = R.id.action_userCenterLoginRegisterFragment_to_userCenterRegisterFragment;
            }
            controller.navigate(actionId, bundle);
        }
    }
}
