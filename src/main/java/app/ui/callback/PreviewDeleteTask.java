package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.PreviewDeleteHolder;

public final class PreviewDeleteTask implements Runnable {

    private final PreviewDeleteHolder holder;

    public PreviewDeleteTask(PreviewDeleteHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.accounts.delete();
    }
}
