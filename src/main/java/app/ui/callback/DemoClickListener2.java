package app.ui.callback;

import android.view.View;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

import app.annotation.brush.HandwritingLayer;

public class DemoClickListener2 implements View.OnClickListener {

    public final DemoActivity activity;

    public DemoClickListener2(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override
    public void onClick(View view) {
        HandwritingLayer brushHandwritingCallback = this.activity.editorCallback;
        if (brushHandwritingCallback != null) {
            brushHandwritingCallback.redo();
            this.activity.editView.invalidate();
        }
    }
}
