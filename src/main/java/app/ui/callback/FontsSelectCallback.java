/*
 * Routes a tap on a font list item: VIP fonts log a font event naming the item and pass through
 * showAdGate with a FontsCheckAction, while free fonts download with a FontDownloadCallback.
 */
package app.ui.callback;

import app.remotedata.RemoteDataAdapter;
import app.remotedata.RemoteItem;

import app.data.DataStore;

import com.dalreno.shouzhang.ui.activity.FontsActivity;

public final class FontsSelectCallback implements RemoteDataAdapter.OnItemClickListener {

    public final FontsActivity activity;

    public FontsSelectCallback(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(RemoteItem data) {
        if (data.vip) {
            // VIP fonts are unlocked through a reward ad
            DataStore.logEvent(String.format("%s|%s", "font", data.name));
            activity.showAdGate("ad_reward_vip_resource", new FontsCheckAction(activity, data));
        } else if (activity.remoteLoader == null) {
            data.download(activity, new FontDownloadCallback(activity));
        }
    }
}
