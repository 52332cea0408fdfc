/*
 * On a view click, opens the app's details screen through
 * RequestPermissionActivity.openAppDetails, leaving the activity open.
 */
package app.permission;

import android.view.View;

import com.draveto.module.requestpermission.RequestPermissionActivity;

public final class PermissionRetryListener implements View.OnClickListener {
    public final RequestPermissionActivity activity;

    @Override
    public final void onClick(View view) {
        activity.openAppDetails();
    }

    public PermissionRetryListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }
}
