/*
 * Dialog button handler that opens the sign-in pages in a new SmartFragmentActivity, whichever
 * button index it is bound to.
 */
package account.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.ixlaria.usercenter.LoginFragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

/**
 * Dialog button that opens the sign-in pages.
 */
public final class LoginClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LoginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        // The extra names the fragment by its full class name; the settings page opens
        // PrivacySettingsFragment with the same key.
        intent.putExtra("extra_fragment_class_name", LoginFragment.class.getName());
        activity.startActivity(intent);
    }
}
