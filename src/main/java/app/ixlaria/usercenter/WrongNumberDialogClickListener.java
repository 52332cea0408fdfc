/*
 * Shared do-nothing handler for the OK button of the alert shown when the phone number fails the
 * format check.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

public final class WrongNumberDialogClickListener implements DialogInterface.OnClickListener {

    public static final WrongNumberDialogClickListener INSTANCE = new WrongNumberDialogClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
