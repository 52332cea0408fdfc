/*
 * Rebuilds the sticker activity's list from a string obtained for the sticker/sticker.json path.
 * The string is decoded by DataStore and parsed with Gson into a FileSticker. Each entry then
 * becomes a StickerDetail holding its resolved file and VIP flag, in index order.
 */
package app.ui.callback;

import app.data.DataStore;
import app.media.JsonUtils;
import app.media.MediaUtils;

import com.dalreno.shouzhang.data.model.FileSticker;
import com.dalreno.shouzhang.data.model.StickerDetail;
import com.dalreno.shouzhang.data.model.StickerInfo;
import com.dalreno.shouzhang.data.model.StickerItem;
import com.dalreno.shouzhang.ui.activity.StickerActivity;

public final class StickerLoadTask implements Runnable {

    public final StickerActivity activity;

    public StickerLoadTask(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StickerActivity p = activity;
        // Clearing first keeps repeated runs from duplicating entries.
        p.stickers.clear();
        JsonUtils jsonUtils = DataStore.jsonUtils();
        String json = b.c.a.b.i.v("sticker/sticker.json");
        FileSticker fileSticker = jsonUtils.gson.fromJson(DataStore.decode(json), FileSticker.class);
        StickerInfo jsb = new StickerInfo(fileSticker);
        for (StickerItem stickerItem : jsb.getFilePathList()) {
            StickerDetail detail = new StickerDetail();
            detail.setStickerFile(MediaUtils.getStickerFile(p.self, stickerItem.getSticker()));
            detail.setVip(stickerItem.isVip());
            p.stickers.add(detail);
        }
    }
}
