/*
 * Handles taps in the background picker. When the activity has a non-empty entrySource, any tap
 * only asks whether to start a journal and calls MediaUtils.requestOrRun on confirmation.
 * Otherwise a free background is returned at once. A paid one is first logged and then returned
 * only from the activity's ad gate callback. Returning a background puts its four part names into
 * the result Intent and finishes the activity.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DataStore;
import app.accounts.dialog.ConfirmDialog;
import app.media.MediaUtils;
import app.ui.recycler.DelegateRecyclerAdapter;

import com.dalreno.shouzhang.ui.activity.BgActivity;

public class BgItemClickListener implements DelegateRecyclerAdapter.ItemEventListener {
  public final BgActivity activity;

  public BgItemClickListener(BgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
    // In this branch the tapped position is never used.
    if (!TextUtils.isEmpty(activity.entrySource)) {

      ConfirmDialog dialog = new ConfirmDialog(activity, new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onLeftClick(ConfirmDialog dialog) {
          dialog.dismiss();
        }

        @Override
        public void onRightClick(ConfirmDialog dialog) {
          MediaUtils.requestOrRun(activity.self);
          dialog.dismiss();
        }
      });

      dialog.messageView.setText("是否开启手帐之旅？");
      dialog.leftButton.setText("先不做");
      dialog.rightButton.setText("写手帐");
      MediaUtils.showDialog(dialog);
    } else if (!activity.bgList.get(position).isFree()) {
      // The event key joins bg and the preview name with a pipe, so a preview named x.png gives
      // bg|x.png.
      String productId = String.format("%s|%s", "bg", activity.bgList.get(position).getPreview());
      DataStore.logEvent(productId);
      activity.showAdGate(
          "ad_reward_vip_resource",
          () -> {
            returnSelectedBg(position);
          }
      );
    } else {
      returnSelectedBg(position);
    }
  }

  /**
   * Reads the BgInfo at this position from bgList, so position must be a valid index of that list.
   */
  public final void returnSelectedBg(int position) {
    Intent intent = new Intent();
    intent.putExtra("EXTRA_BG_HEAD_NAME", activity.bgList.get(position).getHead());
    intent.putExtra("EXTRA_BG_HEAD2_NAME", activity.bgList.get(position).getHead2());
    intent.putExtra("EXTRA_BG_FOOT_NAME", activity.bgList.get(position).getFoot());
    intent.putExtra("EXTRA_BG_REPEAT_NAME", activity.bgList.get(position).getRepeat());
    // The caller reads the head, second head, foot and repeat names from these extras after finish
    // returns control to it.
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

  @Override
  public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
    // Long presses are not consumed.
    return false;
  }
}
