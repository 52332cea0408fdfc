/*
 * Adapts a BaseActivity.Callback to a SavePictureDialog, so that when the activity fires onAction
 * the dialog's save method runs.
 */
package app.accounts.dialog;

import app.core.BaseActivity;

public final class ActionCallback implements BaseActivity.Callback {
    public final SavePictureDialog dialog;

    public ActionCallback(SavePictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override // app.core.BaseActivity.Callback
    public final void onAction() {
        SavePictureDialog dialog = this.dialog;
        int flag = SavePictureDialog.DEFAULT_FLAG;
        dialog.save();
    }
}
