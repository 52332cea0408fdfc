/*
 * Runs VipInfoActivity.bindListeners for the owning PayConfigCallback's activity, reading that
 * activity at run time rather than at construction.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

public final class VipInfoOpenTask implements Runnable {

    public final PayConfigCallback owner;

    public VipInfoOpenTask(PayConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VipInfoActivity.bindListeners(owner.activity);
    }
}
