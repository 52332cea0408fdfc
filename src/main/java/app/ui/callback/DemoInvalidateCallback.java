/*
 * When a page save reports back, asks the demo activity's edit view to redraw; the success flag is
 * not checked, so a failed save redraws too.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public final class DemoInvalidateCallback implements PageDocument.SaveCallback {

    public final DemoActivity activity;

    public DemoInvalidateCallback(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.editView.invalidate();
    }
}
