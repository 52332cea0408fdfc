/*
 * Shared do-nothing handler for the OK button of the empty-phone-number alert; AlertDialog
 * dismisses itself on the click.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

public final class EmptyInputDialogClickListener implements DialogInterface.OnClickListener {

    public static final EmptyInputDialogClickListener INSTANCE = new EmptyInputDialogClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
