/*
 * Starts CropActivity for the image file in slot 0 of the given array, passing its absolute path
 * and request code 6. It does nothing while that slot is null.
 */
package app.ui.callback;

import android.content.Intent;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.CropActivity;
import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import java.io.File;

/**
 * Opens the crop screen for the picked image.
 */
public final class OpenCropTask implements Runnable {
    public final EditAccountsActivity activity;
    public final File[] files;

    public OpenCropTask(EditAccountsActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final void run() {
        // The array may be filled by other code, so slot 0 is read when run executes, not when the
        // task is built.
        File[] files = this.files;
        if (files[0] != null) {
            Intent intent = new Intent(activity.self, CropActivity.class);
            intent.putExtra("EXTRA_SELECT_LOCAL_IMG_PATH", files[0].getAbsolutePath());
            activity.startActivityForResult(intent, 6);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
