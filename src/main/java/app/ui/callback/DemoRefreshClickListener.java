/*
 * Applies the stored background generator to the page manager and only then starts an asynchronous
 * preview render into the edit view's target context, so the render runs after the new generator
 * is in place. RefreshOnToggleListener receives this listener itself.
 */
package app.ui.callback;

import android.view.View;

import app.sticker.render.BgGenerator;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public class DemoRefreshClickListener implements View.OnClickListener {

    public final DemoActivity activity;

    private final BgGenerator settings;

    public DemoRefreshClickListener(DemoActivity activity, BgGenerator settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        activity.pageManager.applyBackgroundGenerator(settings);
        activity.pageManager.renderPreviewAsync(activity.editView.getTargetContext(), new RefreshOnToggleListener(this));
    }
}
