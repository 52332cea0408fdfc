package app.paint.pick;

import app.common.Logger;

/**
 * Runs after LineLoader, logging both list sizes and redrawing the grid.
 */
public final class LineRefresher implements Runnable {
    public final LineFragment fragment;

    public LineRefresher(LineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LineFragment target = this.fragment;
        Logger.log(target.previewFiles.size(), target.items.size());
        target.adapter.notifyDataSetChanged();
    }
}
