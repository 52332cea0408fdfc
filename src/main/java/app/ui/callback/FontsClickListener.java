/*
 * Closes the font screen with RESULT_OK after a button press, telling the caller through
 * EXTRA_FONTS_DEFAULT which button was chosen.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.media.MediaUtils;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.FontsActivity;

public final class FontsClickListener implements View.OnClickListener {

    public final FontsActivity activity;

    public FontsClickListener(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        Intent intent = new Intent();
        // The left button sends 1 and the right sends 0; any other view id returns an intent with
        // no extra.
        if (id == R.id.btn_left) {
            intent.putExtra("EXTRA_FONTS_DEFAULT", 1);
        } else if (id == R.id.btn_right) {
            intent.putExtra("EXTRA_FONTS_DEFAULT", 0);
        }
        // The font dialog is dismissed before the activity finishes.
        MediaUtils.dismissDialog(activity.fontDialog);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
