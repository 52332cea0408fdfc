/*
 * Tracks a template download for the template screen. onStart opens a progress dialog. onProgress
 * turns byte counts into a percentage, and isCancelled reports the dialog's cancelled flag back to
 * the downloader. onSuccess closes the dialog and starts an ImportTemplateTask for the downloaded
 * URI.
 */
package app.ui.callback;

import android.net.Uri;

import app.media.MediaUtils;
import app.remotedata.ProgressDialogFragment;
import app.remotedata.RemoteItem;

import com.dalreno.shouzhang.data.model.TempInfo;
import com.dalreno.shouzhang.ui.activity.TemplateActivity;

public class TemplateDownloadListener implements RemoteItem.DownloadCallback {
    public final TemplateActivity activity;
    public final TempInfo tempInfo;

    public TemplateDownloadListener(TemplateActivity activity, TempInfo tempInfo) {
        this.activity = activity;
        this.tempInfo = tempInfo;
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        // Progress updates are dropped once the activity is finishing, so no dialog is touched
        // while it is being torn down.
        if (activity.isFinishing()) return;
        if (activity.progressDialog != null && activity.progressDialog.getContext() != null) {
            // The multiplication comes before the division to keep integer precision. For example,
            // 512 of 2048 bytes gives 51200 / 2048 = 25. totalSize must be nonzero, because a zero
            // divisor makes this long division throw ArithmeticException.
            int progress = (int) (currentSize * 100 / totalSize);
            activity.progressDialog.updateProgress(progress);
        }
    }

    @Override
    public boolean isCancelled() {
        // With no dialog shown, the download is treated as not cancelled.
        return activity.progressDialog != null
            && activity.progressDialog.cancelled;
    }

    @Override
    public void onStart() {
        // At the start a new progress dialog replaces the reference held by the activity.
        activity.progressDialog = new ProgressDialogFragment();
        activity.progressDialog.show(activity.getSupportFragmentManager(), "DownloadingDialog");
    }

    @Override
    public void onSuccess(Uri uri) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            // The reference is cleared after dismissing so later progress and cancel checks see no
            // dialog.
            activity.progressDialog = null;
        }
        // 导入
        if (uri != null) {
            // A null URI ends the flow with the dialog closed and no import started.
            MediaUtils.runTask(new ImportTemplateTask(this, uri, tempInfo));
        }
    }
}
