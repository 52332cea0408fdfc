package app.ixlaria.usercenter;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterResetPasswordFragment;

/**
 * Shared OK handler for the empty-verify-code dialog on the reset screen.
 */
public final class ResetDialogDismissListener implements DialogInterface.OnClickListener {
    public static final ResetDialogDismissListener INSTANCE = new ResetDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static state; the dialog closes by itself.
        int state = UserCenterResetPasswordFragment.initFlag;
    }
}
