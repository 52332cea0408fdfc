package app.ixlaria.usercenter;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterRegisterFragment;

/**
 * Shared, stateless OK handler for register dialogs. Pressing the button dismisses the dialog on
 * its own.
 */
public final class RegisterDialogDismissListener implements DialogInterface.OnClickListener {
    public static final RegisterDialogDismissListener INSTANCE = new RegisterDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static state; the dialog closes by itself.
        int state = UserCenterRegisterFragment.initFlag;
    }
}
