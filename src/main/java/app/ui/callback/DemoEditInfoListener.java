/*
 * When a page save reports back, pushes the demo activity's page manager into its edit view,
 * whether or not the save succeeded.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public final class DemoEditInfoListener implements PageDocument.SaveCallback {

    public final DemoActivity activity;

    public DemoEditInfoListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.editView.setEditInfo(activity.pageManager);
    }
}
