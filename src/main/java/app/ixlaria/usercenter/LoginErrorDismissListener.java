package app.ixlaria.usercenter;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginFragment;

/**
 * Shared OK handler for the empty-password dialog on the login screen.
 */
public final class LoginErrorDismissListener implements DialogInterface.OnClickListener {
    public static final LoginErrorDismissListener INSTANCE = new LoginErrorDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static state; the dialog closes by itself.
        int state = UserCenterLoginFragment.initFlag;
    }
}
