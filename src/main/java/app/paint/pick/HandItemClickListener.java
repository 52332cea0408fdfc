/*
 * Handles taps in the hand grid. Until the fragment's clickToUse flag is set, a tap only shows a
 * confirm dialog whose right button calls MediaUtils.requestOrRun. Once the flag is set, a tap
 * returns the tapped entry to the calling activity as JSON and finishes that activity. Entries
 * that are not free pass through the fragment's ad gate first.
 */
package app.paint.pick;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DataStore;
import app.accounts.dialog.ConfirmDialog;
import app.media.MediaUtils;
import app.ui.recycler.DelegateRecyclerAdapter;

import com.dalreno.shouzhang.data.model.HandInfo;

import java.util.HashMap;

public class HandItemClickListener implements DelegateRecyclerAdapter.ItemEventListener {
    public final HandFragment fragment;

    public HandItemClickListener(HandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        HandFragment target = this.fragment;
        if (!target.clickToUse) {
            ConfirmDialog cd = new ConfirmDialog(target.getContext(), new ConfirmDialog.ConfirmDialogListener() {
                public void onRightClick(ConfirmDialog dialog) {
                    MediaUtils.requestOrRun(HandItemClickListener.this.fragment.activity);
                    dialog.dismiss();
                }

                public void onLeftClick(ConfirmDialog dialog) {
                    dialog.dismiss();
                }
            });
            cd.messageView.setText("是否开启手帐之旅？");
            cd.leftButton.setText("先不做");
            cd.rightButton.setText("写手帐");
            MediaUtils.showDialog(cd);
        } else {
            HandInfo info;
            // An out-of-range position or a null entry ends the tap silently instead of crashing.
            try {
                info = (HandInfo) target.items.get(position);
                if (info == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }

            if (!info.isFree()) {
                // Logs the preview name in the form icon|name before the gate; for example, a
                // preview p1 logs icon|p1.
                DataStore.logEvent(String.format("%s|%s", "icon", info.getPreview()));
                // The result is returned only from the gate's callback, so the activity stays open
                // if that callback never runs.
                target.showAdGate("ad_reward_vip_resource", () -> {
                    returnHandResult(info);
                });
            } else {
                returnHandResult(info);
            }

        }
    }

    /**
     * Records the pick for analytics, then sets RESULT_OK (-1) with the paint type and the entry
     * as JSON and finishes the activity, so this must be the last step of a tap.
     */
    public final void returnHandResult(HandInfo file) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", file.getPreview());
        fragment.analytics.onEvent("um_event_pattern", map);
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_HAND");
        intent.putExtra("EXTRA_PAINT_DATA", DataStore.getGson().toJson(file));
        fragment.activity.setResult(-1, intent);
        fragment.activity.finish();
    }
}
