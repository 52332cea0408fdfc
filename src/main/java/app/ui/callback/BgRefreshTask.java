/*
 * Logs the sizes of the preview-path and info lists, then tells the background adapter that its
 * whole data set changed.
 */
package app.ui.callback;

import app.common.Logger;
import com.dalreno.shouzhang.ui.activity.BgActivity;

public final class BgRefreshTask implements Runnable {

    public final BgActivity activity;

    public BgRefreshTask(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Logger.debug(activity.previewPaths.size(), activity.bgInfos.size());
        activity.adapter.notifyDataSetChanged();
    }
}
