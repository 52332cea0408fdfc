/*
 * Opens the feedback page from the common settings screen through DefaultStylePageUtils. The host
 * fragment must be attached when the click arrives.
 */
package app.dialogs.startup;

import android.view.View;

import app.permission.DefaultStylePageUtils;

public final class RequireActivityClickListener4 implements View.OnClickListener {
    public final SettingsFragment.CommonSettingsFragment host;

    public RequireActivityClickListener4(SettingsFragment.CommonSettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        DefaultStylePageUtils.openFeedbackPage(host.requireActivity());
    }
}
