/*
 * A shared dialog button listener that does nothing, so the AlertDialog's own dismissal on a
 * button press is all that happens.
 */
package app.dialogs.startup;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
