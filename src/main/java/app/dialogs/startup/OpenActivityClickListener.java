/*
 * Opens the login screen from common settings. It starts SmartFragmentActivity with an extra that
 * names LoginFragment's class.
 */
package app.dialogs.startup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.ixlaria.usercenter.LoginFragment;

public final class OpenActivityClickListener implements View.OnClickListener {
    public final SettingsFragment.CommonSettingsFragment host;

    public OpenActivityClickListener(SettingsFragment.CommonSettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        Activity activity = host.requireActivity();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", LoginFragment.class.getName());
        activity.startActivity(intent);
    }
}
