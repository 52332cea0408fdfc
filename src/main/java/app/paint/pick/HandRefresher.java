/*
 * Logs the preview and item counts, then redraws the whole hand grid; it expects HandLoader to
 * have filled both lists.
 */
package app.paint.pick;

import app.common.Logger;

public final class HandRefresher implements Runnable {
    public final HandFragment fragment;

    public HandRefresher(HandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Logger.log(fragment.previewFiles.size(), fragment.items.size());
        fragment.adapter.notifyDataSetChanged();
    }
}
