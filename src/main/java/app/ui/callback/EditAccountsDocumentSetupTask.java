/*
 * Prepares the edit screen's page document. It creates the document, makes the activity its host,
 * attaches an EditLayerListener and starts the async preview render against the edit view's target
 * context. It then hands LoadAccountsTask and EditAccountsInitTask to ConfirmDialogHelper.
 */
package app.ui.callback;

import app.media.ConfirmDialogHelper;
import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsDocumentSetupTask implements Runnable {

    private final EditAccountsActivity activity;

    public EditAccountsDocumentSetupTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any previous canvas is replaced. Host and listener are assigned before the render is
        // started.
        activity.canvas = new PageDocument();
        activity.canvas.host = activity;
        activity.canvas.listener = new EditLayerListener(activity);
        activity.canvas.renderPreviewAsync(activity.editView.getTargetContext(), new EditAccountsInvalidateListener(activity));
        ConfirmDialogHelper.show(activity.self, new LoadAccountsTask(activity), new EditAccountsInitTask(activity));
    }
}
