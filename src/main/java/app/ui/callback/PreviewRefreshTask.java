/*
 * Runnable that refreshes the preview activity's edit view and then invalidates it, so Android
 * redraws the view.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.PreviewActivity;

public final class PreviewRefreshTask implements Runnable {

    public final PreviewActivity activity;

    public PreviewRefreshTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.editView.refresh();
        activity.editView.invalidate();
    }
}
