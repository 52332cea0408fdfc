/*
 * Save callback that redraws the editView of the page-remove host's activity each time a save
 * reports back, whatever boolean it receives.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

public final class RefreshOnChangeListener implements PageDocument.SaveCallback {

    public final PageRemoveClickListener host;

    @Override
    public final void onResult(boolean z) {
        this.host.activity.editView.invalidate();
    }

    public RefreshOnChangeListener(PageRemoveClickListener pageRemoveClickListener) {
        this.host = pageRemoveClickListener;
    }
}
