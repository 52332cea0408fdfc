/*
 * Finishes a logout once the server replies. On success it sends the logout action as a local
 * broadcast and then closes the hosting activity; on failure nothing happens.
 */
package app.ixlaria.usercenter;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import account.callbacks.AppUtils;
import account.callbacks.LogoutResponse;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterPersonalInfoFragment;

public final class LogoutResultCallback implements AppUtils.LogoutListener {

    public final UserCenterPersonalInfoFragment fragment;

    public LogoutResultCallback(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, LogoutResponse msg) {
        if (success) {
            // LocalBroadcastManager delivers only within this app's process, so only receivers
            // registered there learn of the logout.
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(
                    new Intent("com.draveto.module.smartapp.ACTION_LOGOUT")
            );
            fragment.requireActivity().finish();
        }
    }
}
