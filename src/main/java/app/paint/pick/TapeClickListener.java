/*
 * Handles taps in the tape grid of TapesFragment. With clickToUse off, a tap only offers a
 * ConfirmDialog whose right button calls MediaUtils.requestOrRun on the activity. Otherwise a free
 * tape is returned at once. A tape that is not free first logs an event and goes through the
 * fragment's showAdGate, which receives returnTape as its callback. returnTape records the pick in
 * analytics and ends the activity with RESULT_OK and the tape as JSON.
 */
package app.paint.pick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.accounts.dialog.ConfirmDialog;
import app.data.DataStore;
import app.media.MediaUtils;
import app.ui.recycler.DelegateRecyclerAdapter;

import com.dalreno.shouzhang.data.model.TapesInfo;

import java.util.HashMap;

public class TapeClickListener implements DelegateRecyclerAdapter.ItemEventListener {

    public final TapesFragment fragment;

    public TapeClickListener(TapesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder evh, int pos) {
        if (!fragment.clickToUse) {
            ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getContext(), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onLeftClick(ConfirmDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(ConfirmDialog dialog) {
                    MediaUtils.requestOrRun(fragment.activity);
                    dialog.dismiss();
                }
            });
            confirmDialog.messageView.setText("是否开启手帐之旅？");
            confirmDialog.leftButton.setText("先不做");
            confirmDialog.rightButton.setText("写手帐");
            MediaUtils.showDialog(confirmDialog);
            return;
        }

        // Declared final so the lambda below can capture it.
        final TapesInfo tapesInfo = fragment.items.get(pos);

        if (tapesInfo.isFree()) {
            returnTape(tapesInfo);
        } else {
            // The event key joins a fixed prefix and the preview with a bar; for example, a
            // preview of abc gives tape|abc.
            DataStore.logEvent(String.format("%s|%s", "tape", tapesInfo.getPreview()));
            // returnTape runs only if showAdGate invokes this callback; if it never does, the
            // activity stays open and no result is set.
            fragment.showAdGate("ad_reward_vip_resource", ()->{
                returnTape(tapesInfo);
            });
        }
    }

    /**
     * The free path and the gated path share this method, so both send the same analytics event
     * and result extras. It finishes the activity, so it should run once per pick.
     */
    public final void returnTape(TapesInfo tapesInfo) {
        //统计
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("name", tapesInfo.getPreview());
        fragment.analytics.onEvent("um_event_tape", map);

        Intent intent = new Intent();
        intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_TAPES");
        intent.putExtra("EXTRA_PAINT_DATA", DataStore.getGson().toJson(tapesInfo));
        fragment.activity.setResult(Activity.RESULT_OK, intent);
        fragment.activity.finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder evh, int pos) {
        return false;
    }
}
