/*
 * Listener for the dialog of a sync history entry, reaching the activity through the parent
 * SyncBackupCallback. The left button dismisses the dialog and opens SyncDataPreviewActivity,
 * passing the entry as JSON from the shared Gson under EXTRA_SYNC_HISTORY_DATA. The right button
 * only dismisses.
 */
package app.ui.callback;

import android.content.Intent;

import app.data.DataStore;
import app.accounts.dialog.ConfirmTitleDialog;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.SyncHistoryResult;
import com.dalreno.shouzhang.ui.activity.SyncDataPreviewActivity;

public class SyncHistoryItemListener implements ConfirmTitleDialog.ConfirmListener {
  public final SyncBackupCallback parent;
  public final SyncHistoryResult result;

  public SyncHistoryItemListener(SyncBackupCallback parent, SyncHistoryResult result) {
    this.parent = parent;
    this.result = result;
  }

  @Override
  public void onLeftClick(ConfirmTitleDialog dialog) {
    dialog.dismiss();
    Intent intent = new Intent(parent.activity.self, SyncDataPreviewActivity.class);
    // The extra is JSON text, so the receiver has to parse it back into a SyncHistoryResult.
    intent.putExtra("EXTRA_SYNC_HISTORY_DATA",
        DataStore.gson().toJson(result)
    );
    parent.activity.startActivity(intent);
    parent.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }

  @Override
  public void onRightClick(ConfirmTitleDialog dialog) {
    dialog.dismiss();
  }
}
