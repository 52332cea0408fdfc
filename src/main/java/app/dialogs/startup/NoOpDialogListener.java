/*
 * Shared listener for the failure alert's OK button. It does nothing, so the alert simply closes.
 */
package app.dialogs.startup;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
