/*
 * Empty dialog button handler. It is the OK action of the empty-verify-code alert, so that button
 * only closes the dialog.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

public final class RegisterDialogNoOpListener implements DialogInterface.OnClickListener {

    public static final RegisterDialogNoOpListener INSTANCE = new RegisterDialogNoOpListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
