/*
 * Resets the edit view's target context rotation to zero before asking the page manager to render
 * a preview into that same context asynchronously, with a DemoInvalidateListener notified
 * afterwards.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public final class DemoInitTask implements Runnable {

    private final DemoActivity activity;

    public DemoInitTask(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.editView.getTargetContext().rotation = 0f;
        activity.pageManager.renderPreviewAsync(activity.editView.getTargetContext(), new DemoInvalidateListener(activity));
    }
}
