/*
 * Click handler for the settings terms row; it takes the activity from the fragment at click time,
 * so the fragment must still be attached.
 */
package app.dialogs.startup;

import android.view.View;

import app.permission.DefaultStylePageUtils;

/**
 * Opens the terms of service from the common settings page.
 */
public final class SettingsTermsOfServiceClickListener implements View.OnClickListener {
    public final SettingsFragment.CommonSettingsFragment host;

    public SettingsTermsOfServiceClickListener(SettingsFragment.CommonSettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        DefaultStylePageUtils.openTermsOfService(host.requireActivity());
    }
}
