/*
 * Singleton dialog button handler that takes no action of its own. The AlertDialog dismisses
 * itself after a button press, so pressing a button bound to it simply closes the dialog.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterPersonalInfoFragment;

public final class PersonalInfoNoopListenerB implements DialogInterface.OnClickListener {
    public static final PersonalInfoNoopListenerB INSTANCE = new PersonalInfoNoopListenerB();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int placeholder = UserCenterPersonalInfoFragment.NO_VALUE_PLACEHOLDER;
    }
}
