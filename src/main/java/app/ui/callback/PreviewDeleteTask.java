/*
 * Deletes the preview activity's accounts object when run, holding no state besides the activity
 * reference.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.PreviewActivity;

public final class PreviewDeleteTask implements Runnable {

    private final PreviewActivity holder;

    public PreviewDeleteTask(PreviewActivity holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.accounts.delete();
    }
}
