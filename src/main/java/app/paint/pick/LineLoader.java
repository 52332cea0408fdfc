package app.paint.pick;

import app.common.tools.basic.AssetUtils;
import app.data.DataStore;
import app.media.JsonUtils;
import app.media.MediaUtils;
import com.dalreno.shouzhang.data.model.FileLine;
import com.dalreno.shouzhang.data.model.LineInfo;

/**
 * Fills the line fragment's items and preview files from the bundled line catalogue, keeping the
 * two lists index-aligned.
 */
public final class LineLoader implements Runnable {
    public final LineFragment fragment;

    public LineLoader(LineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LineFragment target = this.fragment;
        // Cleared first so reloading does not duplicate entries.
        target.items.clear();
        target.previewFiles.clear();
        String basePath = MediaUtils.basePath;
        JsonUtils jsonUtils = DataStore.jsonUtils();
        String json = AssetUtils.readAssetString("line/line.json");
        for (LineInfo file :
                jsonUtils.parser.fromJson(DataStore.decode(json), FileLine.class).getLineList()) {
            // Previews resolve under the "line" asset folder; one preview per item keeps positions
            // matched for LineAdapter.
            target.previewFiles.add(MediaUtils.getAssetFile(target.activity, "line", file.getPreview()));
            target.items.add(file);
        }
    }
}
