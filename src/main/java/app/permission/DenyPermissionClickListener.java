/*
 * Handles the settings dialog's cancel button. It finishes RequestPermissionActivity with result
 * code -1, which is RESULT_OK, and extra_permission_granted false, so
 * RequestPermissionContract.parseResult yields false.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;

import com.draveto.module.requestpermission.RequestPermissionActivity;

import java.util.Objects;

public final class DenyPermissionClickListener implements DialogInterface.OnClickListener {
    public final RequestPermissionActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Fails fast with NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(activity);
        activity.setResult(-1, new Intent().putExtra("extra_permission_granted", false));
        activity.finish();
    }

    public DenyPermissionClickListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }
}
