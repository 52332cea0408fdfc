/*
 * Handles the system permission prompt's result inside RequestPermissionActivity. It ignores the
 * per-permission map and re-checks every requested permission itself. If all are granted, the
 * activity finishes with extra_permission_granted true. Otherwise it shows a dialog whose
 * positive, negative and cancel outcomes go to OpenSettingsClickListener,
 * DenyPermissionClickListener and SettingsCancelListener.
 */
package app.permission;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.dalreno.shouzhang.R;
import com.draveto.module.requestpermission.RequestPermissionActivity;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final RequestPermissionActivity activity;

    @Override
    public final void onActivityResult(Object result) {
        Map map = (Map) result;
        if (activity.permissionInfo.hasAllPermissions(activity.getApplicationContext())) {
            activity.setResult(-1, new Intent().putExtra("extra_permission_granted", true));
            activity.finish();
        } else {
            // Of the three outcomes, only the negative button finishes the activity with a result;
            // the other two leave it open.
            new AlertDialog.Builder(activity).setMessage(activity.permissionInfo.message).setOnCancelListener(new SettingsCancelListener(activity))
                    .setPositiveButton(R.string.request_permission_btn_open_app_details, new OpenSettingsClickListener(activity))
                    .setNegativeButton(android.R.string.cancel, new DenyPermissionClickListener(activity)).create().show();
        }
    }

    public PermissionResultCallback(RequestPermissionActivity activity) {
        this.activity = activity;
    }
}
