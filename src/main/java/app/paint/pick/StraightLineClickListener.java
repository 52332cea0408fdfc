/*
 * Handles taps in the straight-line grid of StraightLineFragment. When the fragment's clickToUse
 * flag is off, a tap only opens a two-button ConfirmDialog, and its right button passes the
 * activity to MediaUtils.requestOrRun. When the flag is on, the tapped StraightLineInfo is
 * recorded in analytics and serialised with the shared Gson into a result Intent. The activity
 * then finishes with RESULT_OK.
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

import com.dalreno.shouzhang.data.model.StraightLineInfo;

import java.util.HashMap;

public class StraightLineClickListener implements DelegateRecyclerAdapter.ItemEventListener {

    public final StraightLineFragment fragment;

    public StraightLineClickListener(StraightLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder evh, int pos) {
        // This check returns before fragment.items is read, so a tap with clickToUse off never
        // touches the list or the activity result.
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

        // pos comes from the adapter, which StraightLineFragment built over this same items list,
        // so it indexes the tapped entry.
        StraightLineInfo lineInfo = fragment.items.get(pos);

        //统计
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("name", lineInfo.getPreview());
        fragment.analytics.onEvent("um_event_line", map);

        Intent intent = new Intent();
        intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_STRAIGHT_LINE");
        // The whole info object is sent as a JSON string, so the receiver must parse it back with
        // a matching Gson model.
        intent.putExtra("EXTRA_PAINT_DATA", DataStore.getGson().toJson(lineInfo));
        // The result is set before finish so that it is delivered with the closing activity.
        fragment.activity.setResult(Activity.RESULT_OK, intent);
        fragment.activity.finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder evh, int pos) {
        return false;
    }
}
