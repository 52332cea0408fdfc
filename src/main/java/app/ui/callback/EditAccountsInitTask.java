package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsInitTask implements Runnable {

    public final EditAccountsActivity activity;

    public EditAccountsInitTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The scroll offset goes back to the top before the loaded page is shown.
        activity.editView.getTargetContext().rotation = 0.0F;
        activity.canvas.renderPreviewAsync(activity.editView.getTargetContext(), new EditInfoCallback(activity));
    }
}
