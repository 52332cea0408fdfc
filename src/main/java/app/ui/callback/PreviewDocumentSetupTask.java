/*
 * Sets up the preview screen's page document and starts its asynchronous preview render, with
 * PreviewEditCallback as the listener.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.PreviewActivity;

/**
 * Creates a fresh page document for the preview target, then shows the preview.
 */
public final class PreviewDocumentSetupTask implements Runnable {

    /**
     * The screen whose imageHelper field receives the new document, and whose loadImage is called
     * afterward.
     */
    public final PreviewActivity activity;

    public PreviewDocumentSetupTask(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        (activity.imageHelper = new PageDocument()).renderPreviewAsync(activity.editView.getTargetContext(), new PreviewEditCallback(activity));
        // loadImage runs right after the render is started, before its callback has necessarily fired.
        activity.loadImage();
    }
}
