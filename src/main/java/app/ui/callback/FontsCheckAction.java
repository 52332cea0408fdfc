/*
 * Starts downloading the given remote font item into the fonts activity, reporting through
 * FontDownloadCallback. It does this only while the activity has no remote loader set.
 */
package app.ui.callback;

import app.core.BaseActivity;

import com.dalreno.shouzhang.ui.activity.FontsActivity;

import app.remotedata.RemoteItem;

public final class FontsCheckAction implements BaseActivity.Callback {
    public final FontsActivity activity;
    public final RemoteItem loader;

    public FontsCheckAction(FontsActivity fontsActivity, RemoteItem remoteItem) {
        this.activity = fontsActivity;
        this.loader = remoteItem;
    }

    @Override
    public final void onAction() {
        FontsActivity fontsActivity = this.activity;
        RemoteItem remoteItem = this.loader;
        // When remoteLoader is already non-null the action does nothing, so this path never starts
        // a second download.
        if (fontsActivity.remoteLoader == null) {
            remoteItem.download(fontsActivity, new FontDownloadCallback(fontsActivity));
        }
    }
}
