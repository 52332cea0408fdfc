/*
 * Keeps the sync screen's right button label in step with how many accounts are selected for
 * backup.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.SyncDataActivity;

import app.accounts.list.SyncAccountsAdapter;

import java.util.ArrayList;

/**
 * 选择的备份个数变化时, 更新按钮文字 "备份到云端（个数）"
 */
public final class BackupCountCallback implements SyncAccountsAdapter.SelectListener {

    public final SyncDataActivity activity;

    public BackupCountCallback(SyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackupListChanged(ArrayList list) {
        // With 3 selected the label becomes the backup text followed by （3）. With 0 the count
        // suffix is dropped entirely.
        int selectedList = list.size();
        if (selectedList > 0) {
            activity.rightButton.setText(String.format("备份到云端（%s）", selectedList));
        } else {
            activity.rightButton.setText("备份到云端");
        }
    }
}
