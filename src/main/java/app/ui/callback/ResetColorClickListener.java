/*
 * Replaces the editor's background with a plain orange colour from resources. It clears the
 * document's background generator, inserts a ColorBackground layer and redraws the view.
 */
package app.ui.callback;

import android.view.View;

import app.sticker.render.PageDocument;
import app.sticker.render.background.ColorBackground;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.DemoActivity;

public class ResetColorClickListener implements View.OnClickListener {

    public final DemoActivity activity;

    public ResetColorClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PageDocument document = activity.pageManager;
        int color = activity.getResources().getColor(R.color.color_FF9900);
        // The generator is cleared before the colour layer goes in, so the document no longer
        // keeps a generator next to the plain colour background.
        document.bgGenerator = null;
        document.insertBackgroundLayer(new ColorBackground(color));
        activity.editView.invalidate();
    }
}
