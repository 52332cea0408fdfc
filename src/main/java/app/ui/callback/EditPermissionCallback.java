/*
 * After the permission request returns, opens the image picker from the edit activity and routes
 * the picked image to a PictureSelectCallback for that activity.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import app.media.MediaUtils;
import app.permission.PermissionLauncher;

public final class EditPermissionCallback implements PermissionLauncher.PermissionListener {
    public final EditAccountsActivity activity;

    public EditPermissionCallback(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    public final void onPermissionResult(boolean granted) {
        MediaUtils.pickImage(activity.self, 0, 0, 0, 0, false, new PictureSelectCallback(activity));
    }
}
