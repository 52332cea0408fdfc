package app.ui.callback;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;

import app.media.MediaUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.databinding.DialogConfirmBinding;
import com.dalreno.shouzhang.ui.activity.FontsActivity;

/**
 * Builds the reset-font dialog on first click and reuses it afterwards, so the buttons are wired
 * only once.
 */
public class FontsDialogClickListener implements View.OnClickListener {

    public final FontsActivity activity;

    public FontsDialogClickListener(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fontDialog == null) {
            activity.fontDialog = new Dialog(activity, R.style.BaseDialog);
            DialogConfirmBinding dialogBinding = DialogConfirmBinding.inflate(activity.getLayoutInflater());
            dialogBinding.content.setText("重置为何种字体？");
            dialogBinding.btnLeft.setTypeface(Typeface.DEFAULT);
            dialogBinding.btnLeft.setText("系统字体");
            dialogBinding.btnRight.setText("APP字体");
            // One listener serves both buttons and must tell them apart by the clicked view.
            FontsClickListener listener = new FontsClickListener(activity);
            dialogBinding.btnLeft.setOnClickListener(listener);
            dialogBinding.btnRight.setOnClickListener(listener);

            activity.fontDialog.setContentView(dialogBinding.getRoot());
            MediaUtils.showDialog(activity.fontDialog);
        } else {
            MediaUtils.showDialog(activity.fontDialog);
        }
    }
}
