/*
 * Pairs with RadioZeroListener to keep two VipPayDialog radio buttons exclusive. Checking this one
 * sets payType to 1 and unchecks wechatRadio; unchecking does nothing.
 */
package app.accounts.dialog;

import android.widget.CompoundButton;

public final class RadioOneListener implements CompoundButton.OnCheckedChangeListener {
    public final VipPayDialog dialog;

    public RadioOneListener(VipPayDialog vipPayDialog) {
        this.dialog = vipPayDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VipPayDialog vipPayDialog = this.dialog;
        if (isChecked) {
            vipPayDialog.payType = 1;
            vipPayDialog.wechatRadio.setChecked(false);
        }
    }
}
