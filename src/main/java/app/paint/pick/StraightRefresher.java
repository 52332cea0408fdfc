/*
 * Logs the file and item counts, then redraws the whole straight-line grid; it expects
 * StraightLoader to have filled both lists.
 */
package app.paint.pick;

import app.common.Logger;

public final class StraightRefresher implements Runnable {
    public final StraightLineFragment fragment;

    public StraightRefresher(StraightLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Logger.log(fragment.files.size(), fragment.items.size());
        fragment.adapter.notifyDataSetChanged();
    }
}
