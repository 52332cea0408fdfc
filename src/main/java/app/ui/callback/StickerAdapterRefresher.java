/*
 * Tells the sticker activity's adapter that its whole data set changed, so the list rebinds every
 * visible item.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.StickerActivity;

public final class StickerAdapterRefresher implements Runnable {

    public final StickerActivity activity;

    public StickerAdapterRefresher(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.stickerAdapter.notifyDataSetChanged();
    }
}
