/*
 * Rebuilds the line fragment's items and previewFiles from the bundled line/line.json asset, which
 * is passed through DataStore.decode and then parsed into FileLine.
 */
package app.paint.pick;

import app.common.tools.basic.AssetUtils;
import app.data.DataStore;
import app.media.JsonUtils;
import app.media.MediaUtils;
import com.dalreno.shouzhang.data.model.FileLine;
import com.dalreno.shouzhang.data.model.LineInfo;

public final class LineLoader implements Runnable {
    public final LineFragment fragment;

    public LineLoader(LineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Clearing first keeps a reload from duplicating entries.
        fragment.items.clear();
        fragment.previewFiles.clear();
        String basePath = MediaUtils.basePath;
        JsonUtils jsonUtils = DataStore.jsonUtils();
        String json = AssetUtils.readAssetString("line/line.json");
        for (LineInfo file :
                jsonUtils.parser.fromJson(DataStore.decode(json), FileLine.class).getLineList()) {
            // Each preview is resolved under the line asset folder and added next to its item, so
            // index i of both lists stays paired.
            fragment.previewFiles.add(MediaUtils.getAssetFile(fragment.activity, "line", file.getPreview()));
            fragment.items.add(file);
        }
    }
}
