/*
 * Drives a progress dialog on the cover list activity through one download. onStart creates and
 * shows the dialog and stores it in the activity's remoteLoader, onProgress updates it, and
 * isCancelled reads its cancelled flag. onSuccess dismisses and clears the dialog before passing a
 * non-null Uri to the listener. Because remoteLoader is shared state on the activity, each
 * callback checks it for null.
 */
package app.ui.callback;

import android.net.Uri;

import app.media.ResultCallback;
import app.remotedata.ProgressDialogFragment;
import app.remotedata.RemoteItem;

import com.dalreno.shouzhang.ui.activity.CoverListActivity;

public class CoverDownloadListener implements RemoteItem.DownloadCallback {
    public final CoverListActivity activity;
    public final ResultCallback listener;

    public CoverDownloadListener(CoverListActivity activity, ResultCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onProgress(long curLen, long totalLen) {
        if (activity.isFinishing()) {
            return;
        }
        ProgressDialogFragment remoteLoader = activity.remoteLoader;
        if (remoteLoader != null) {
            // A fragment with no context is not attached, so the dialog is updated only while it
            // is attached.
            if (remoteLoader.getContext() != null) {
                // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048
                // bytes gives 51200 / 2048 = 25.
                int progress = (int) (100 * curLen / totalLen);
                activity.remoteLoader.updateProgress(progress);
            }
        }
    }

    @Override
    public boolean isCancelled() {
        if (activity.remoteLoader != null) {
            return activity.remoteLoader.cancelled;
        }
        return false;
    }

    @Override
    public void onSuccess(Uri uri) {
        if (activity.remoteLoader != null) {
            activity.remoteLoader.dismiss();
            activity.remoteLoader = null;
        }
        if (uri != null) {
            b.c.a.b.j.g(3, CoverListActivity.TAG, uri);
            if (listener != null) {
                listener.onValue(uri);
            }
        }
    }

    @Override
    public void onStart() {
        activity.remoteLoader = new ProgressDialogFragment();
        activity.remoteLoader.show(activity.getSupportFragmentManager(), "DownloadingDialog");
    }
}
