package app.paint.pick;

import app.common.Logger;

/**
 * Runs after HandLoader to log both list sizes and redraw the grid with the loaded data.
 */
public final class HandRefresher implements Runnable {
    public final HandFragment fragment;

    public HandRefresher(HandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HandFragment target = this.fragment;
        Logger.log(target.previewFiles.size(), target.items.size());
        target.adapter.notifyDataSetChanged();
    }
}
