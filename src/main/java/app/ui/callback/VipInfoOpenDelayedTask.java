/*
 * Calls VipInfoActivity.bindListeners on the activity held by the owning PayConfigCallback, each
 * time the task runs.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

public final class VipInfoOpenDelayedTask implements Runnable {

    public final PayConfigCallback owner;

    public VipInfoOpenDelayedTask(PayConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VipInfoActivity.bindListeners(owner.activity);
    }
}
