package app.ixlaria.usercenter;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginFragment;

/**
 * Shared OK handler for the empty-verify-code dialog on the login screen.
 */
public final class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    public static final LoginDialogDismissListener INSTANCE = new LoginDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static state; the dialog closes by itself.
        int state = UserCenterLoginFragment.initFlag;
    }
}
