/*
 * Handles taps in the line grid. Until the fragment's clickToUse flag is set, a tap only shows a
 * confirm dialog whose right button calls MediaUtils.requestOrRun. Once the flag is set, the
 * tapped entry is recorded for analytics and returned as JSON to the calling activity, which is
 * then finished. Unlike the hand grid, there is no free check and no ad gate.
 */
package app.paint.pick;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DataStore;
import app.accounts.dialog.ConfirmDialog;
import app.media.MediaUtils;
import app.ui.recycler.DelegateRecyclerAdapter;

import com.dalreno.shouzhang.data.model.LineInfo;

import java.util.HashMap;

public class LineItemClickListener implements DelegateRecyclerAdapter.ItemEventListener {
    public final LineFragment fragment;

    public LineItemClickListener(LineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (!fragment.clickToUse) {
            ConfirmDialog cd = new ConfirmDialog(fragment.getContext(), new ConfirmDialog.ConfirmDialogListener() {
                public void onRightClick(ConfirmDialog dialog) {
                    MediaUtils.requestOrRun(LineItemClickListener.this.fragment.activity);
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
            LineInfo info = (LineInfo) fragment.items.get(position);
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", info.getPreview());
            fragment.analytics.onEvent("um_event_line", map);
            Intent intent = new Intent();
            intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_LINE");
            intent.putExtra("EXTRA_PAINT_DATA", DataStore.getGson().toJson(info));
            // -1 is Activity.RESULT_OK; the type extra marks this as a line pick, and the data
            // extra holds the entry as JSON.
            fragment.activity.setResult(-1, intent);
            fragment.activity.finish();
        }
    }
}
