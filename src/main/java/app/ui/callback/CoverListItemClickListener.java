/*
 * Handles taps in the cover list. When the activity's from value is non-empty, any tap shows a
 * confirm dialog whose right button calls MediaUtils.requestOrRun. Otherwise the tapped CoverInfo
 * is looked up in the adapter's items. VIP covers log an event and go through the rewarded-ad
 * gate, and other covers open directly.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.accounts.dialog.ConfirmDialog;
import app.media.MediaUtils;
import app.ui.recycler.DelegateRecyclerAdapter;

import app.data.DataStore;

import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.ui.activity.CoverListActivity;

import java.util.List;

/**
 * Handles clicks on the covers in the cover list.
 */
public class CoverListItemClickListener implements DelegateRecyclerAdapter.ItemEventListener {
    public final CoverListActivity activity;

    public CoverListItemClickListener(CoverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        if (!TextUtils.isEmpty(activity.from)) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(activity, new ConfirmDialog.ConfirmDialogListener() {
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
            confirmDialog.messageView.setText("是否开启手帐之旅？");
            confirmDialog.leftButton.setText("先不做");
            confirmDialog.rightButton.setText("写手帐");
            MediaUtils.showDialog(confirmDialog);
            // Returns here so that the tapped cover is never opened in this mode.
            return;
        }
        List<CoverInfo> list = activity.coverAdapter.items;
        CoverInfo item = null;
        // The check covers both a null list and a position past the list's end, and both end in
        // the early return below.
        if (list != null && list.size() > position) {
            item = list.get(position);
        }
        if(item == null) return;

        if (item.isVip()) {

            // Joins "cover" with either "local" or the cover's event value; for a local VIP cover
            // the id is cover|local.
            String eventId = String.format("%s|%s", "cover",
                    item.isLocal() ? "local" : item.getUmEventValue());
            DataStore.logEvent(eventId);
            // 如果是Vip
            activity.showAdGate("ad_reward_vip_resource", new CoverDeleteConfirmListener(this, item));
        } else {
            CoverListActivity.openCover(activity, item);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
