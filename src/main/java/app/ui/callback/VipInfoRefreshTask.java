/*
 * Refreshes prices on the activity of the owning VipInfoUserCallback, reading that activity only
 * when the task runs.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

public final class VipInfoRefreshTask implements Runnable {
	public final VipInfoUserCallback owner;

	public VipInfoRefreshTask(VipInfoUserCallback owner) {
		this.owner = owner;
	}

    @Override
    public final void run() {
        VipInfoActivity that = owner.activity;
        that.refreshPrices();
    }
}
