/*
 * Carries the title, message and permission names sent to RequestPermissionActivity, and checks
 * whether every listed permission is granted.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionRequest {

    public String title = "";
    public String message = "";
    public ArrayList<String> permissions = new ArrayList<>();

    public boolean hasAllPermissions(Context ctx) {
        // Below Android M, permissions are granted at install, so the check passes; an empty list
        // also passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
