/*
 * Runs after the ad gate for a VIP sticker passes and starts the sticker download. If the activity
 * already holds remote data, nothing happens.
 */
package app.ui.callback;

import app.core.BaseActivity;
import app.remotedata.RemoteItem;

import com.dalreno.shouzhang.ui.activity.StickerActivity2;

public final class StickerAdCallback implements BaseActivity.Callback {

    public final StickerActivity2 activity;
    public final RemoteItem item;

    public StickerAdCallback(StickerActivity2 activity, RemoteItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onAction() {
        StickerActivity2 stickerActivity = this.activity;
        RemoteItem item = this.item;
        // The same null check guards the free sticker path in StickerClickListener.
        if (stickerActivity.remoteDataHolder == null) {
            item.download(stickerActivity, new StickerDownloadCallback(stickerActivity));
        }
    }
}
