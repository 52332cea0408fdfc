/*
 * Drives the font download UI through the activity's remoteLoader field. onStart creates and shows
 * a progress dialog fragment, onProgress updates it with a percentage, and isCancelled reads its
 * cancelled flag. onSuccess dismisses and clears the fragment, then returns the downloaded font
 * file's path as the activity result and finishes. Progress and cancel only take effect after
 * onStart has stored the fragment.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.common.Logger;
import app.media.MediaUtils;
import app.remotedata.ProgressDialogFragment;
import app.remotedata.RemoteItem;
import com.dalreno.shouzhang.ui.activity.FontsActivity;

public class FontDownloadCallback implements RemoteItem.DownloadCallback {

    public final FontsActivity activity;

    public FontDownloadCallback(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long position, long total) {
        if (activity.isFinishing()) return;
        // Progress is dropped until the fragment exists and has a context. This also skips updates
        // once onSuccess has cleared the field.
        if (activity.remoteLoader == null || activity.remoteLoader.getContext() == null) {
            return;
        }
        // The percentage is computed in long arithmetic before the cast: 3000 of 12000 bytes gives
        // 25.
        activity.remoteLoader.updateProgress((int) (position * 100 / total));
    }

    @Override
    public void onStart() {
        activity.remoteLoader = new ProgressDialogFragment();
        activity.remoteLoader.show(activity.getSupportFragmentManager(), "DownloadingDialog");
    }

    @Override
    public boolean isCancelled() {
        // Returns false before onStart and after onSuccess, because the field is null then.
        return activity.remoteLoader != null && activity.remoteLoader.cancelled;
    }

    @Override
    public void onSuccess(Uri uri) {
        if (activity.remoteLoader != null) {
            activity.remoteLoader.dismiss();
            activity.remoteLoader = null;
        }
        // With a null uri the dialog is still closed, but no result is set and the activity stays
        // open.
        if (uri != null) {
            Logger.log(3, FontsActivity.TAG, uri);

            Intent intent = new Intent();
            // The extra holds the absolute path of the file that getFileFromUri returns for the
            // uri with the "fonts" argument.
            intent.putExtra("extra_fonts_path",
                    MediaUtils.getFileFromUri(activity.self, uri, "fonts").getAbsolutePath());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
