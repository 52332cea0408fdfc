/*
 * Deletes the account once the user confirms in a dialog on the personal-info screen. It shows a
 * loading dialog and sends an asynchronous deleteUser request for this app's package.
 * DeleteUserResultCallback takes the outcome to a DeleteUserListener that also holds the loading
 * dialog.
 */
package app.ixlaria.usercenter;

import android.app.Activity;
import android.content.DialogInterface;

import account.callbacks.AppUtils;
import account.callbacks.DeleteUserResultCallback;
import app.dialogs.startup.LoadingDialog;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterPersonalInfoFragment;

public final class PersonalInfoDeleteClickListener implements DialogInterface.OnClickListener {

    public final UserCenterPersonalInfoFragment fragment;

    public PersonalInfoDeleteClickListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog progress = new LoadingDialog();
        progress.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        Activity activity = fragment.requireActivity();
        DeleteUserListener listener = new DeleteUserListener(fragment, progress);
        try {
            AppUtils.getApiService(activity.getApplicationContext()).deleteUser(activity.getApplicationContext().getPackageName())
                    .enqueue(new DeleteUserResultCallback(activity, listener));
        } catch (Exception e) {
            // If the request cannot be built or queued, the listener gets a failure with a null
            // payload at once, so it still learns the outcome while the loading dialog shows.
            listener.onDeleteFinished(false, null);
        }
    }
}
