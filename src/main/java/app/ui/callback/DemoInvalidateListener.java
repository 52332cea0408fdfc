/*
 * Repaints the demo activity's edit view after every page save attempt, ignoring the success flag
 * it is given.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public final class DemoInvalidateListener implements PageDocument.SaveCallback {

    public final DemoActivity activity;

    public DemoInvalidateListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.editView.invalidate();
    }
}
