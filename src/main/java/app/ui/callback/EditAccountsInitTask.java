package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsInitTask implements Runnable {

    public final EditAccountsActivity activity;

    public EditAccountsInitTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The scale is reset to zero before loading, and the load callback receives the activity.
        activity.editView.getTargetContext().scale = 0.0F;
        activity.editLoader.load(activity.editView.getTargetContext(), new EditAccountsLoadCallback(activity));
    }
}
