/*
 * Reveals the open_app_details view when the settings dialog is dismissed by back or an outside
 * touch. The activity stays open and no result is set.
 */
package app.permission;

import android.content.DialogInterface;
import android.view.View;

import com.dalreno.shouzhang.R;
import com.draveto.module.requestpermission.RequestPermissionActivity;

public final class SettingsCancelListener implements DialogInterface.OnCancelListener {
    public final RequestPermissionActivity activity;

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.findViewById(R.id.open_app_details).setVisibility(View.VISIBLE);
    }

    public SettingsCancelListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }
}
