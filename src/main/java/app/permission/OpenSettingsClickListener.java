/*
 * Handles the settings dialog's positive button. It reveals the open_app_details view and then
 * calls openAppDetails. The activity is not finished and no result is set.
 */
package app.permission;

import android.content.DialogInterface;
import android.view.View;

import com.dalreno.shouzhang.R;
import com.draveto.module.requestpermission.RequestPermissionActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final RequestPermissionActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.findViewById(R.id.open_app_details).setVisibility(View.VISIBLE);
        activity.openAppDetails();
    }

    public OpenSettingsClickListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }
}
