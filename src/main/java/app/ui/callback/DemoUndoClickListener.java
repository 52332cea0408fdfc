/*
 * Undo button handler for the demo editor, mirroring the redo listener.
 */
package app.ui.callback;

import android.view.View;

import app.annotation.brush.HandwritingLayer;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

/**
 * Undoes the last handwriting stroke and redraws the edit view; does nothing when no handwriting
 * layer exists.
 */
public class DemoUndoClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public DemoUndoClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The layer is read at tap time, so a layer created after this listener was bound is still
        // found.
        HandwritingLayer handwritingLayer = this.activity.editorCallback;
        if (handwritingLayer != null) {
            handwritingLayer.undo();
            // Without invalidate, the removed stroke would stay on screen until some other redraw.
            this.activity.editView.invalidate();
        }
    }
}
