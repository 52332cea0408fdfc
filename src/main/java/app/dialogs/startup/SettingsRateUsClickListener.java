/*
 * Click handler for the settings rate row. Unlike RateUsClickListener, it records nothing and
 * closes nothing; it only opens the listing.
 */
package app.dialogs.startup;

import android.view.View;

import app.permission.DefaultStylePageUtils;

/**
 * Opens the app's market listing from the common settings page.
 */
public final class SettingsRateUsClickListener implements View.OnClickListener {
    public final SettingsFragment.CommonSettingsFragment host;

    public SettingsRateUsClickListener(SettingsFragment.CommonSettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        DefaultStylePageUtils.openMarketListing(host.requireActivity());
    }
}
