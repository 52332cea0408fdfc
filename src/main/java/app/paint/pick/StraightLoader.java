/*
 * Rebuilds the straight-line fragment's items and files from the bundled straight/straight.json
 * asset, which is passed through DataStore.decode and then parsed into FileStraightLine.
 */
package app.paint.pick;

import app.common.tools.basic.AssetUtils;
import app.data.DataStore;
import app.media.JsonUtils;
import app.media.MediaUtils;
import com.dalreno.shouzhang.data.model.FileStraightLine;
import com.dalreno.shouzhang.data.model.StraightLineInfo;

public final class StraightLoader implements Runnable {
    public final StraightLineFragment fragment;

    public StraightLoader(StraightLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Clearing first keeps a reload from duplicating entries.
        fragment.items.clear();
        fragment.files.clear();
        String basePath = MediaUtils.basePath;
        JsonUtils jsonUtils = DataStore.jsonUtils();
        String json = AssetUtils.readAssetString("straight/straight.json");
        for (StraightLineInfo file : jsonUtils.parser.fromJson(DataStore.decode(json), FileStraightLine.class)
                .getLineList()) {
            // Each preview is resolved under the straight asset folder and added next to its item,
            // so index i of both lists stays paired.
            fragment.files.add(MediaUtils.getAssetFile(fragment.activity, "straight", file.getPreview()));
            fragment.items.add(file);
        }

    }
}
