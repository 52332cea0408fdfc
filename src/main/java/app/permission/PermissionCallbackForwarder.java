/*
 * Receives the Boolean parsed by RequestPermissionContract and passes it to the launcher's
 * listener. The listener is read when the result arrives, so one set after registration still gets
 * it; with none set, the result is dropped.
 */
package app.permission;

import androidx.activity.result.ActivityResultCallback;

public final class PermissionCallbackForwarder implements ActivityResultCallback {
    public final PermissionLauncher permissionLauncher;

    @Override
    public final void onActivityResult(Object result) {
        PermissionLauncher launcher = permissionLauncher;
        // parseResult returns only true or false, never null, so this unboxing cast has a value to
        // unbox.
        boolean granted = (Boolean) result;
        PermissionLauncher.PermissionListener listener = launcher.listener;
        if (listener != null) {
            listener.onPermissionResult(granted);
        }
    }

    public PermissionCallbackForwarder(PermissionLauncher permissionLauncher) {
        this.permissionLauncher = permissionLauncher;
    }
}
