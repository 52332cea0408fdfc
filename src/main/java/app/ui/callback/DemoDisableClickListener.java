/*
 * On click, sets the demo activity's handwriting layer mode to 2.
 */
package app.ui.callback;

import android.view.View;

import app.annotation.brush.HandwritingLayer;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public class DemoDisableClickListener implements View.OnClickListener {
    public final DemoActivity activity;

    public DemoDisableClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HandwritingLayer handwritingLayer = this.activity.editorCallback;
        // editorCallback may not be set yet; in that case the click changes nothing.
        if (handwritingLayer != null) {
            handwritingLayer.mode = 2;
        }
    }
}
