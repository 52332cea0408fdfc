/*
 * Logs the preview and item counts, then redraws the whole line grid; it expects LineLoader to
 * have filled both lists.
 */
package app.paint.pick;

import app.common.Logger;

public final class LineRefresher implements Runnable {
    public final LineFragment fragment;

    public LineRefresher(LineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Logger.log(fragment.previewFiles.size(), fragment.items.size());
        fragment.adapter.notifyDataSetChanged();
    }
}
