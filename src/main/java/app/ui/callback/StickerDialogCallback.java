/*
 * Confirm-dialog handler for StickerActivity2: the left button only closes the dialog, and the
 * right button calls MediaUtils.requestOrRun with the activity before closing it.
 */
package app.ui.callback;

import app.accounts.dialog.ConfirmDialog;
import app.media.MediaUtils;

import com.dalreno.shouzhang.ui.activity.StickerActivity2;

public class StickerDialogCallback implements ConfirmDialog.ConfirmDialogListener {

    public final StickerActivity2 activity;

    public StickerDialogCallback(StickerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(ConfirmDialog dialog) {
        // requestOrRun is called before dismiss, so the dialog is still showing while that call
        // runs.
        MediaUtils.requestOrRun(activity.self);
        dialog.dismiss();
    }
}
