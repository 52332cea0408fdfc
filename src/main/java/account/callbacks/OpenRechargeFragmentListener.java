/*
 * Dialog click listener that starts SmartFragmentActivity with two extras, one naming the fragment
 * to host and one giving a mode. The dialog and which arguments are ignored.
 */
package account.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.ixlaria.usercenter.VipCenterFragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

/**
 * Opens the recharge page (VipCenterFragment) inside the generic fragment host activity.
 */
public final class OpenRechargeFragmentListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenRechargeFragmentListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        // The fragment is passed as its fully qualified class name string, so the host activity
        // receives only the name; mode 3 is sent as given.
        intent.putExtra("extra_fragment_class_name",
                VipCenterFragment.class.getName());
        intent.putExtra("extra_mode", 3);
        activity.startActivity(intent);
    }
}
