/*
 * Dialog button handler with an empty body. Its shared INSTANCE is the OK action of the
 * empty-password alert, so OK only closes that alert.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

public final class EmptyPasswordDialogListener implements DialogInterface.OnClickListener {

    public static final EmptyPasswordDialogListener INSTANCE = new EmptyPasswordDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
