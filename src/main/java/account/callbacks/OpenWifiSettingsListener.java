/*
 * Dialog click listener that opens the system Wi-Fi settings screen whichever button was pressed.
 */
package account.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class OpenWifiSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenWifiSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent is started from the stored Activity rather than an application context, so
        // FLAG_ACTIVITY_NEW_TASK is not needed.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
