/*
 * Names each tab that a TabLayoutMediator creates on the sync-data screen. The name is the title
 * of the group table at the same position in the adapter's b_4 list.
 */
package app.ui.callback;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.dalreno.shouzhang.ui.activity.SyncDataActivity;

public final class SyncDataCallback implements TabLayoutMediator.TabConfigurationStrategy {

    public final SyncDataActivity activity;

    public SyncDataCallback(SyncDataActivity syncDataActivity) {
        this.activity = syncDataActivity;
    }

    /** One tab per group, named after it. */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // position must be a valid index into b_4, so the mediator's item count has to match that
        // list's size.
        tab.setText(activity.accountAdapter.b_4.get(position).getGroupTable().getTitle());
    }
}
