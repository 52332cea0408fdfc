/*
 * Opens a confirm dialog through ConfirmDialogHelper and passes it a LastAccountsLoadTask and a
 * DemoInitTask built on the same activity, so the helper decides when each of the two runnables
 * runs.
 */
package app.ui.callback;

import android.view.View;

import app.media.ConfirmDialogHelper;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public final class DemoAdClickListener implements View.OnClickListener {

    private final DemoActivity activity;

    public DemoAdClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ConfirmDialogHelper.show(activity.self,
                new LastAccountsLoadTask(activity),
                new DemoInitTask(activity)
        );
    }
}
