/*
 * Activity callback for the preview screen. Its action passes the preview activity's self to
 * MediaUtils.openSyncDataActivity.
 */
package app.ui.callback;

import app.core.BaseActivity;
import app.media.MediaUtils;

import com.dalreno.shouzhang.ui.activity.PreviewActivity;

public final class PreviewDownloadCallback implements BaseActivity.Callback {

    public final PreviewActivity activity;

    public PreviewDownloadCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        MediaUtils.openSyncDataActivity(activity.self);
    }
}
