/*
 * Singleton dialog button handler, used as the negative button of DeleteUserClickListener's
 * confirmation dialog. It takes no action of its own, so the press just closes the dialog.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterPersonalInfoFragment;

public final class PersonalInfoNoopListener implements DialogInterface.OnClickListener {
    public static final PersonalInfoNoopListener INSTANCE = new PersonalInfoNoopListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int placeholder = UserCenterPersonalInfoFragment.NO_VALUE_PLACEHOLDER;
    }
}
