/*
 * Holds the preview activity for use as a MoveAccountsDialog move callback; it declares no methods
 * of its own.
 */
package app.ui.callback;

import app.accounts.dialog.MoveAccountsDialog;

import com.dalreno.shouzhang.ui.activity.PreviewActivity;

public final class PreviewCallback implements MoveAccountsDialog.MoveCallback {

    public final PreviewActivity activity;

    public PreviewCallback(PreviewActivity activity) {
        this.activity = activity;
    }

}
