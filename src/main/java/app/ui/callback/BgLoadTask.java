/*
 * Rebuilds the background activity's two lists from the bundled bg/bg.json asset. The asset text
 * goes through DataStore.decode before it is parsed into a FileBg. For each background, its head,
 * foot and repeat files are fetched by getBgFile. Its preview path and its info are appended
 * together.
 */
package app.ui.callback;

import app.common.tools.basic.AssetUtils;
import app.media.JsonUtils;
import app.media.MediaUtils;
import app.data.DataStore;
import com.dalreno.shouzhang.data.model.BgInfo;
import com.dalreno.shouzhang.data.model.FileBg;
import com.dalreno.shouzhang.ui.activity.BgActivity;

import java.util.List;

public final class BgLoadTask implements Runnable {

    public final BgActivity activity;

    public BgLoadTask(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both lists are cleared first and then grow by one entry each per background, so index i
        // in one matches index i in the other.
        activity.bgInfos.clear();
        activity.previewPaths.clear();
        JsonUtils jsonUtils = DataStore.jsonUtils();
        String json = AssetUtils.readAssetString("bg/bg.json");
        FileBg fileBg = jsonUtils.gson.fromJson(DataStore.decode(json), FileBg.class);
        List<BgInfo> list = fileBg.getBgList();
        for (BgInfo info : list) {
            // The results for head, foot and repeat are discarded; only the preview path is kept.
            MediaUtils.getBgFile(activity.self, info.getHead());
            MediaUtils.getBgFile(activity.self, info.getFoot());
            MediaUtils.getBgFile(activity.self, info.getRepeat());
            activity.previewPaths.add(MediaUtils.getBgFile(activity.self, info.getPreview()));
            activity.bgInfos.add(info);
        }
    }
}
