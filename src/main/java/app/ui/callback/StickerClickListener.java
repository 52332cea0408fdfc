/*
 * Handles a tap on a sticker. When the activity was opened with a from value, it offers to start a
 * journal instead. Otherwise it logs the tap and either gates VIP stickers behind an ad or
 * downloads free ones directly.
 */
package app.ui.callback;

import android.text.TextUtils;

import app.accounts.dialog.ConfirmDialog;
import app.core.BaseActivity;
import app.media.MediaUtils;
import app.remotedata.RemoteDataAdapter;
import app.remotedata.RemoteItem;

import app.data.DataStore;
import app.common.Logger;

import com.dalreno.shouzhang.ui.activity.StickerActivity2;

import java.util.HashMap;
import java.util.Map;

public final class StickerClickListener implements RemoteDataAdapter.OnItemClickListener {

    public final StickerActivity2 activity;

    public StickerClickListener(StickerActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(RemoteItem item) {
        StickerActivity2 stickerActivity = this.activity;
        // Any non-empty from value shows the confirm dialog and skips the sticker entirely.
        if (!TextUtils.isEmpty(stickerActivity.from)) {
            ConfirmDialog dialog = new ConfirmDialog(stickerActivity, new StickerDialogCallback(stickerActivity));
            dialog.messageView.setText("是否开启手帐之旅？");
            dialog.leftButton.setText("先不做");
            dialog.rightButton.setText("写手帐");
            MediaUtils.showDialog(dialog);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("md5", item.getOriginalMd5());
            String string;
            if (item.vip) {
                // The event string joins three parts with bars: the word sticker, the local path
                // (or an empty string when there is none), and the md5.
                final Object[] objArr = new Object[3];
                objArr[0] = "sticker";
                if (item.localPath != null) {
                    string = item.localPath;
                } else {
                    string = "";
                }
                objArr[1] = string;
                objArr[2] = item.getOriginalMd5();
                DataStore.logEvent(String.format("%s|%s|%s", objArr));
                BaseActivity.Callback stickerAdCallback;
                String str = "ad_reward_vip_resource";
                // VIP-only stickers use their own gate key and StickerActivity2Callback. Other VIP
                // stickers use StickerAdCallback, which downloads the sticker after the gate.
                if (item.vipOnly) {
                    str = "ad_reward_vip_only";
                    stickerAdCallback = new StickerActivity2Callback(stickerActivity, item);
                } else {
                    stickerAdCallback = new StickerAdCallback(stickerActivity, item);
                }
                stickerActivity.showAdGate(str, stickerAdCallback);
                Logger.log(3, "stickerAct", "VIP_STICKER,dataMd5:" + item.getOriginalMd5());
                stickerActivity.analytics.onEvent("um_event_click_vip_sticker", map);
                // Returning here keeps VIP stickers off the free download path below.
                return;
            }
            Logger.log(3, "stickerAct", "FREE_STICKER,dataMd5:" + item.getOriginalMd5());
            stickerActivity.analytics.onEvent("um_event_click_free_sticker", map);
            // A download only starts when the activity has no remote data holder yet.
            if (stickerActivity.remoteDataHolder == null) {
                item.download(stickerActivity, new StickerDownloadCallback(stickerActivity));
            }
        }
    }
}
