/*
 * Pay button of PayOrRewardDialog. It launches the dialog's permissionLauncher with the position
 * id, and the outcome returns through the launcher's registered callback.
 */
package app.dialogs.startup;

import android.view.View;

public final class PayOrRewardLaunchListener implements View.OnClickListener {
    public final PayOrRewardDialog dialog;

    public PayOrRewardLaunchListener(PayOrRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.permissionLauncher.launch(dialog.positionId);
    }
}
