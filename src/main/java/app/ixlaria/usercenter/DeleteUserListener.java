/*
 * Handles the result of the delete-user request started from the personal info screen. It always
 * closes the loading dialog, and on success it announces the deletion by local broadcast and
 * closes the hosting activity.
 */
package app.ixlaria.usercenter;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;
import account.callbacks.DeleteUserResponse;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterPersonalInfoFragment;

public final class DeleteUserListener implements AppUtils.DeleteUserCallback {
    public final UserCenterPersonalInfoFragment personalInfoFragment;
    public final LoadingDialog loadingDialog;

    public DeleteUserListener(UserCenterPersonalInfoFragment personalInfoFragment, LoadingDialog loadingDialog) {
        this.personalInfoFragment = personalInfoFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onDeleteFinished(boolean success, DeleteUserResponse deleteUserResponse) {
        // Dismissed before success is checked, so a failed request does not leave the dialog on
        // screen; a failure shows nothing else.
        loadingDialog.dismiss();
        if (success) {
            // Receivers registered through LocalBroadcastManager for this action get the event
            // before the activity is finished.
            LocalBroadcastManager.getInstance(personalInfoFragment.requireContext()).sendBroadcast(new Intent("com.draveto.module.smartapp.ACTION_DELETE_USER"));
            personalInfoFragment.requireActivity().finish();
        }
    }
}
