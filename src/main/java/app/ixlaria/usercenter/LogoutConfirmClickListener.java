/*
 * Positive handler for the logout confirmation. It shows a loading dialog through the fragment's
 * child manager, then queues the logout request with LogoutResultCallback wrapped in
 * LogoutCallback.
 */
package app.ixlaria.usercenter;

import android.app.Activity;
import android.content.DialogInterface;

import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;
import account.callbacks.LogoutCallback;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterPersonalInfoFragment;

/**
 * Positive handler for the logout confirmation: it shows a loading dialog and then calls the
 * server to log out.
 */
public final class LogoutConfirmClickListener implements DialogInterface.OnClickListener {
    public final UserCenterPersonalInfoFragment personalInfoFragment;

    public LogoutConfirmClickListener(UserCenterPersonalInfoFragment personalInfoFragment) {
        this.personalInfoFragment = personalInfoFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is not kept in a field, so LogoutResultCallback must close it through the
        // fragment.
        new LoadingDialog().show(personalInfoFragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        Activity requireActivity = personalInfoFragment.requireActivity();
        // One callback serves both the queued request and the catch below, so either way the
        // outcome ends in the same place.
        LogoutResultCallback callback = new LogoutResultCallback(personalInfoFragment);
        try {
            // The request uses the application context and the package name, so it does not hold
            // onto the activity.
            AppUtils.getApiService(requireActivity.getApplicationContext()).logout(requireActivity.getApplicationContext().getPackageName()).enqueue(new LogoutCallback(requireActivity, callback));
        } catch (Exception e) {
            // Synchronous errors go to the callback as a failed result, just like a server
            // failure.
            callback.onResult(false, null);
        }
    }
}
