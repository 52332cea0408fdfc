/*
 * Reloads the VIP screen's prices. If a payment was already requested, it then shows the pay
 * dialog for the pay type at the selected index.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

public final class VipRefreshTask implements Runnable {
    public final VipInfoActivity activity;

    public VipRefreshTask(VipInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshPrices();
        if (activity.payRequested) {
            // Prices are refreshed first, so the pay dialog is opened after the screen's price
            // data has been reloaded.
            activity.showPayDialog(activity.payConfig.getPayType(activity.selectedIndex));
        }
    }
}
