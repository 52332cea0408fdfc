/*
 * Save callback that redraws the editView of the DemoRefreshClickListener host's activity each
 * time a save reports back, whatever boolean it receives.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

public final class RefreshOnToggleListener implements PageDocument.SaveCallback {

    public final DemoRefreshClickListener host;

    @Override
    public final void onResult(boolean z) {
        this.host.activity.editView.invalidate();
    }

    public RefreshOnToggleListener(DemoRefreshClickListener refreshAccountsClickListener) {
        this.host = refreshAccountsClickListener;
    }
}
