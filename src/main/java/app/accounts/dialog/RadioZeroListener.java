/*
 * Counterpart of RadioOneListener: checking this button sets VipPayDialog.payType to 0 and
 * unchecks aliRadio, whose listener then sees isChecked false and does nothing.
 */
package app.accounts.dialog;

import android.widget.CompoundButton;

public final class RadioZeroListener implements CompoundButton.OnCheckedChangeListener {
    public final VipPayDialog dialog;

    public RadioZeroListener(VipPayDialog vipPayDialog) {
        this.dialog = vipPayDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VipPayDialog vipPayDialog = this.dialog;
        if (isChecked) {
            vipPayDialog.payType = 0;
            vipPayDialog.aliRadio.setChecked(false);
        }
    }
}
