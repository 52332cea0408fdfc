/*
 * Closes the VIP shop screen on click by finishing its activity, with no result set and no other
 * cleanup.
 */
package app.ui.callback;

import android.view.View;

import com.dalreno.shouzhang.ui.activity.VipShopActivity;

public final class VipShopCloseListener implements View.OnClickListener {

    private final VipShopActivity activity;

    public VipShopCloseListener(VipShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
