package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.SyncDataActivity;

public final class SyncDataCallback implements b.j.a.a.a0.e_2.b_2 {

    public final SyncDataActivity activity;

    public SyncDataCallback(SyncDataActivity syncDataActivity) {
        this.activity = syncDataActivity;
    }
}
