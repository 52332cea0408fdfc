/*
 * Redo button handler for the demo editor. It reapplies a handwriting step on the editor layer and
 * then repaints.
 */
package app.ui.callback;

import android.view.View;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

import app.annotation.brush.HandwritingLayer;

public class DemoRedoClickListener implements View.OnClickListener {

    public final DemoActivity activity;

    public DemoRedoClickListener(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override
    public void onClick(View view) {
        HandwritingLayer brushHandwritingCallback = this.activity.editorCallback;
        // The editor layer may be null, and then the tap does nothing.
        if (brushHandwritingCallback != null) {
            brushHandwritingCallback.redo();
            // Redo only changes the layer's state, so the view is invalidated to show the result.
            this.activity.editView.invalidate();
        }
    }
}
