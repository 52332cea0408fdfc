/*
 * Listener for the sync dialog. The right button only dismisses it. The left button dismisses it
 * and opens SyncHistoryActivity with a slide-in-from-right transition.
 */
package app.ui.callback;

import android.content.Intent;

import app.accounts.dialog.ConfirmTitleDialog;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.SyncDataActivity;
import com.dalreno.shouzhang.ui.activity.SyncHistoryActivity;

public class SyncDataDialogListener implements ConfirmTitleDialog.ConfirmListener {

  public final SyncDataActivity activity;

  public SyncDataDialogListener(SyncDataActivity activity) {this.activity = activity;}

  @Override
  public void onRightClick(ConfirmTitleDialog dialog) {
    dialog.dismiss();
  }

  @Override
  public void onLeftClick(ConfirmTitleDialog dialog) {
    dialog.dismiss();
    Intent intent = new Intent(activity.self, SyncHistoryActivity.class);
    activity.startActivity(intent);
    // overridePendingTransition must come after startActivity to apply to that transition.
    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }
}
