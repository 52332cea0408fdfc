package app.ixlaria.usercenter;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterResetPasswordFragment;

/**
 * Shared OK handler for the empty-password dialog on the reset screen.
 */
public final class ResetErrorDismissListener implements DialogInterface.OnClickListener {
    public static final ResetErrorDismissListener INSTANCE = new ResetErrorDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static state; the dialog closes by itself.
        int state = UserCenterResetPasswordFragment.initFlag;
    }
}
