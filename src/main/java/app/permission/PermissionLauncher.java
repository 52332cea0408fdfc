/*
 * Registers RequestPermissionContract with a FragmentActivity and keeps the resulting launcher.
 * Callers launch it with a PermissionRequest and set listener to receive the granted flag.
 */
package app.permission;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

public class PermissionLauncher {

    public interface PermissionListener {
        void onPermissionResult(boolean granted);
    }

    public FragmentActivity activity;
    public final ActivityResultLauncher<PermissionRequest> launcher;
    /**
     * Optional; PermissionCallbackForwarder hands it the result.
     */
    public PermissionListener listener;

    public PermissionLauncher(FragmentActivity activity) {
        this.activity = activity;
        // registerForActivityResult must run before the activity reaches STARTED, so construct
        // this during the activity's creation.
        launcher = activity.registerForActivityResult(
                new RequestPermissionContract(),
                new PermissionCallbackForwarder(PermissionLauncher.this));
    }
}
