/*
 * Handles the login result started from the register screen. The loading dialog is dismissed first
 * on every result, and a failed call does nothing more. On a successful response it logs a
 * one-time first-registration analytics event. It then returns a result, closes the activity or
 * moves to the personal info screen, depending on the launch mode. If the server asks for a
 * verification code instead, it shows the code input and clears checkPass, so the next submit must
 * include a code.
 */
package app.ixlaria.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.Navigation;

import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;
import account.callbacks.LoginResponse;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterRegisterFragment;

import java.util.HashMap;

public final class RegisterResultCallback implements AppUtils.RegisterCallback {

    public final UserCenterRegisterFragment fragment;
    public final LoadingDialog loadingDialog;

    public RegisterResultCallback(UserCenterRegisterFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, LoginResponse response) {
        loadingDialog.dismiss();
        if (success) {
            if (response.isSuccess()) {
                // Report the first registration together with the time elapsed since the first app start
                if (!AppUtils.hasKey(fragment.requireContext(), "first_register_timestamp")) {
                    // The timestamp is stored before the event is reported, so later registrations
                    // find the key and skip the event.
                    AppUtils.putLong(fragment.requireContext(), "first_register_timestamp", System.currentTimeMillis());
                    HashMap<String, Object> params = new HashMap<>();
                    // A missing first-open timestamp defaults to 0. Integer division floors the
                    // result, so 125 seconds elapsed gives 2 minutes.
                    long minutes = (System.currentTimeMillis()
                            - AppUtils.getLong(fragment.requireContext(), "first_open_timestamp", 0L)) / 60000L;
                    params.put("minute_since_first_open", minutes);
                    Object[] formatArgs = new Object[1];
                    String format;
                    // Under an hour reports minutes, otherwise whole hours. For example, 59 gives
                    // "59_minutes" and 150 gives "2_hours".
                    if (minutes < 60L) {
                        formatArgs[0] = minutes;
                        format = "%d_minutes";
                    } else {
                        formatArgs[0] = minutes / 60L;
                        format = "%d_hours";
                    }
                    params.put("time_since_first_open", String.format(format, formatArgs));
                    // The launch position comes from the activity's intent extras and falls back
                    // to "settings".
                    params.put("from_position",
                            fragment.requireActivity().getIntent().getExtras().getString("extra_position", "settings"));
                    fragment.analytics.onEvent("event_user_center_first_registered", params);
                }
                // Mode defaults to 1. Mode 2 sets RESULT_OK with extra_is_login true and then
                // finishes. Mode 3 finishes with no result set. Any other mode navigates to
                // personal info and returns early, leaving the activity open.
                int mode = fragment.requireActivity().getIntent().getExtras().getInt("extra_mode", 1);
                if (mode == 2) {
                    fragment.requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("extra_is_login", true));
                } else if (mode != 3) {
                    Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                            .navigate(R.id.action_userCenterRegisterFragment_to_userCenterPersonalInfoFragment);
                    return;
                }
                fragment.requireActivity().finish();
            } else if (response.isVerifyCodeRequired()) {
                // Clearing checkPass makes the submit listener read and require the SMS code on
                // the next attempt.
                fragment.checkPass = false;
                fragment.verifyCodeView.setVisibility(View.VISIBLE);
                fragment.verifyCodeLineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
