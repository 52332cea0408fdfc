/*
 * Drives the sticker download UI through the activity's remoteDataHolder field. onStart creates
 * and shows a progress dialog fragment, onProgress updates it with a percentage, and isCancelled
 * reads its cancelled flag. onSuccess dismisses and clears the fragment, then returns the sticker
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
import com.dalreno.shouzhang.ui.activity.StickerActivity2;

public class StickerDownloadCallback implements RemoteItem.DownloadCallback {

    public final StickerActivity2 activity;

    public StickerDownloadCallback(StickerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long position, long total) {
        if (activity.isFinishing()) return;
        // Updates are dropped until the fragment is created and attached to a context, and again
        // after onSuccess clears it.
        if (activity.remoteDataHolder == null || activity.remoteDataHolder.getContext() == null) {
            return;
        }
        // The percentage uses long arithmetic before the cast: 512 of 2048 bytes gives 25.
        activity.remoteDataHolder.updateProgress((int) (position * 100 / total));
    }

    @Override
    public void onStart() {
        activity.remoteDataHolder = new ProgressDialogFragment();
        activity.remoteDataHolder.show(activity.getSupportFragmentManager(), "DownloadingDialog");
    }

    @Override
    public boolean isCancelled() {
        // False whenever no fragment is stored, so a download never counts as cancelled before
        // onStart.
        return activity.remoteDataHolder != null && activity.remoteDataHolder.cancelled;
    }

    @Override
    public void onSuccess(Uri uri) {
        if (activity.remoteDataHolder != null) {
            activity.remoteDataHolder.dismiss();
            activity.remoteDataHolder = null;
        }
        // A null uri still closes the dialog, but the activity stays open with no result set.
        if (uri != null) {
            Logger.log(3, StickerActivity2.TAG, uri);

            Intent intent = new Intent();
            // The extra holds the absolute path of the file that getFileFromUri returns for this
            // uri with the "sticker" argument.
            intent.putExtra("extra_sticker_path",
                    MediaUtils.getFileFromUri(activity.self, uri, "sticker").getAbsolutePath());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
