/*
 * Adds a handwriting layer styled as a red pen of width 0.01 to the page manager and stores the
 * returned callback as the activity's editor callback. Each click adds another layer, and the
 * field keeps only the newest callback.
 */
package app.ui.callback;

import android.graphics.Color;
import android.view.View;

import app.annotation.brush.PenBrushStyle;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public class DemoColorClickListener implements View.OnClickListener {

    private final DemoActivity activity;

    public DemoColorClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PenBrushStyle style = new PenBrushStyle();
        style.width = 0.01f;
        style.color = Color.RED;
        activity.editorCallback = activity.pageManager.addHandwritingLayer(style);
    }
}
