/*
 * Logs the file and item counts, then redraws the whole tapes grid; it expects TapesLoader to have
 * filled both lists.
 */
package app.paint.pick;

import app.common.Logger;

public final class TapesRefresher implements Runnable {
    public final TapesFragment fragment;

    public TapesRefresher(TapesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Logger.log(fragment.files.size(), fragment.items.size());
        fragment.adapter.notifyDataSetChanged();
    }
}
