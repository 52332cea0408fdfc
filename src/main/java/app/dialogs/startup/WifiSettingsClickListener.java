/*
 * Dialog button listener that opens the system Wi-Fi settings screen from the startup loading
 * fragment, whichever button was pressed.
 */
package app.dialogs.startup;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.draveto.module.smartapp.style.ixlaria.StartLoadingFragment;

import java.util.Objects;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    public final StartLoadingFragment fragment;

    public WifiSettingsClickListener(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment host = fragment;
        Objects.requireNonNull(host);
        // startActivity throws IllegalStateException if the fragment is not attached at click
        // time. The intent uses the standard Settings.ACTION_WIFI_SETTINGS action.
        host.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
