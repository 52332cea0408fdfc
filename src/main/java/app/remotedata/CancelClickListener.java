/*
 * Handles the cancel button of a progress dialog by raising the dialog's cancelled flag and
 * swapping its message for a cancel notice.
 */
package app.remotedata;

import android.view.View;

import com.dalreno.shouzhang.R;

public final class CancelClickListener implements View.OnClickListener {

    public final ProgressDialogFragment dialog;

    public CancelClickListener(ProgressDialogFragment dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.cancelled = true;
        dialog.messageView.setText(R.string.remotedata_downloading_cancel);
    }
}
