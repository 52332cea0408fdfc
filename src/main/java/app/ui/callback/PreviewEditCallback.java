/*
 * Ignores the save outcome and always passes the activity's imageHelper to editView.setEditInfo
 * when the save callback fires.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.PreviewActivity;

import app.sticker.render.PageDocument;

public final class PreviewEditCallback implements PageDocument.SaveCallback {
    public final PreviewActivity activity;

    public PreviewEditCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.editView.setEditInfo(activity.imageHelper);
    }
}
