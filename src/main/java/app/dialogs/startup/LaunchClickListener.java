/*
 * Launches the pay dialog's permissionLauncher with the dialog's rewardPosition, which is read at
 * click time rather than when the listener is built.
 */
package app.dialogs.startup;

import android.view.View;

public final class LaunchClickListener implements View.OnClickListener {
    public final PayDialogFragment host;

    public LaunchClickListener(PayDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        PayDialogFragment payDialog = this.host;
        payDialog.permissionLauncher.launch(payDialog.rewardPosition);
    }
}
