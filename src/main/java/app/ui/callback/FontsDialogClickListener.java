/*
 * Shows a reset-font confirm dialog. The dialog is built on the first click and cached in the
 * activity's fontDialog field, so later clicks show the same instance. One FontsClickListener
 * instance is attached to both buttons.
 */
package app.ui.callback;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.media.MediaUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.FontsActivity;

public class FontsDialogClickListener implements View.OnClickListener {

    public final FontsActivity activity;

    public FontsDialogClickListener(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check makes the build happen once per activity, as long as nothing else clears
        // fontDialog.
        if (activity.fontDialog == null) {
            activity.fontDialog = new Dialog(activity, R.style.BaseDialog);
            activity.fontDialog.setContentView(R.layout.dialog_confirm);
            TextView btnLeft = activity.fontDialog.findViewById(R.id.btn_left);
            TextView btnRight = activity.fontDialog.findViewById(R.id.btn_right);
            ((TextView) activity.fontDialog.findViewById(R.id.content)).setText("重置为何种字体？");
            // Only the left button is set to the default typeface, so its label appears in the
            // system font.
            btnLeft.setTypeface(Typeface.DEFAULT);
            btnLeft.setText("系统字体");
            btnRight.setText("APP字体");
            FontsClickListener listener = new FontsClickListener(activity);
            btnLeft.setOnClickListener(listener);
            btnRight.setOnClickListener(listener);

            MediaUtils.showDialog(activity.fontDialog);
        } else {
            // The cached dialog keeps the texts and listeners from its first build.
            MediaUtils.showDialog(activity.fontDialog);
        }
    }
}
