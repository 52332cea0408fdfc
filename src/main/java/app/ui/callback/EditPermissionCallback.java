package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import app.media.MediaUtils;
import app.permission.PermissionLauncher;

/**
 * Opens the picture picker after the permission prompt, whatever the result.
 */
public final class EditPermissionCallback implements PermissionLauncher.PermissionListener {
    public final EditAccountsActivity activity;

    public EditPermissionCallback(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    public final void onPermissionResult(boolean granted) {
        EditAccountsActivity editAccountsActivity = this.activity;
        // Only the first picked image is used; it is then loaded and cropped.
        MediaUtils.pickImage(editAccountsActivity.self, 0, 0, 0, 0, false, new PictureSelectCallback(editAccountsActivity));
    }
}
