/*
 * Starts the sticker download through the given RemoteItem, with a StickerDownloadCallback bound
 * to the activity. This happens only while the activity has no remote data holder; otherwise the
 * action does nothing.
 */
package app.ui.callback;

import app.core.BaseActivity;
import app.remotedata.RemoteItem;

import com.dalreno.shouzhang.ui.activity.StickerActivity2;

public final class StickerActivity2Callback implements BaseActivity.Callback {

    public final StickerActivity2 activity;
    public final RemoteItem helper;

    public StickerActivity2Callback(StickerActivity2 activity, RemoteItem helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void onAction() {
        StickerActivity2 that = activity;
        RemoteItem remoteItem = helper;
        if (that.remoteDataHolder == null) {
            remoteItem.download(that, new StickerDownloadCallback(that));
        }
    }
}
