/*
 * Click handler for the demo screen. It passes a new SaveDefaultAccountTask and the shared
 * DemoDialogCancelListener to ConfirmDialogHelper.show.
 */
package app.ui.callback;

import android.view.View;

import app.media.ConfirmDialogHelper;
import com.dalreno.shouzhang.ui.activity.DemoActivity;

public final class DemoClickListener implements View.OnClickListener {

    public final DemoActivity activity;

    public DemoClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ConfirmDialogHelper.show(activity.self, new SaveDefaultAccountTask(activity), DemoDialogCancelListener.INSTANCE);
    }
}
