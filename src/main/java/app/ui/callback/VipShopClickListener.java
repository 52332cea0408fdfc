/*
 * Opens the preferences page from the VIP shop screen through DefaultStylePageUtils on any click.
 */
package app.ui.callback;

import android.view.View;

import app.permission.DefaultStylePageUtils;

import com.dalreno.shouzhang.ui.activity.VipShopActivity;

public final class VipShopClickListener implements View.OnClickListener {
    public final VipShopActivity activity;

    public VipShopClickListener(VipShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DefaultStylePageUtils.openPreferencesPage(activity);
    }
}
