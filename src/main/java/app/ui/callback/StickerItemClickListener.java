/*
 * Handles taps on the sticker grid: a free sticker, or any sticker when the user is a VIP member,
 * goes back to the caller as a file path and the screen closes; otherwise a confirm dialog offers
 * the VIP page. Long presses are not consumed.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.accounts.dialog.ConfirmDialog;
import app.ui.recycler.DelegateRecyclerAdapter;
import app.media.MembershipUtils;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.StickerActivity;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

public class StickerItemClickListener implements DelegateRecyclerAdapter.ItemEventListener {

    public final StickerActivity activity;

    public StickerItemClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The position indexes activity.stickers, which must line up with the adapter's rows.
        if (!activity.stickers.get(position).isVip() || MembershipUtils.isVip()) {
            Intent intent = new Intent();
            // The caller reads the absolute path from extra_sticker_path; the return keeps the
            // dialog code from running.
            intent.putExtra("extra_sticker_path", activity.stickers.get(position).getStickerFile().getAbsolutePath());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }

        // The dialog is stored in the activity's loadingDialog field, replacing any earlier one.
        activity.loadingDialog = new ConfirmDialog(activity.self, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onRightClick(ConfirmDialog dialog) {
                // Confirming opens the VIP page marked as coming from another screen, with a
                // slide-in transition and an analytics event; this dialog is not dismissed here.
                Intent intent = new Intent(activity.self, VipInfoActivity.class);
                intent.putExtra("EXTRA_VIP_INFO_FROM_OTHER", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                activity.analytics.onEvent("um_event_vip_alert_confirm");
            }

            @Override
            public void onLeftClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });


        activity.loadingDialog.messageView.setText("此资源为付费资源，需要vip才可以使用。");
        activity.loadingDialog.leftButton.setText("取消使用");
        activity.loadingDialog.rightButton.setText("确定使用");
        activity.loadingDialog.show();
        // Logged each time the prompt is shown, apart from the confirm event.
        activity.analytics.onEvent("um_event_vip_alert");
    }

}
