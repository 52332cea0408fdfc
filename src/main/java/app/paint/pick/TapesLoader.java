/*
 * Rebuilds the tapes fragment's items and files from the bundled tapes/tapes.json asset, which is
 * passed through DataStore.decode and then parsed into FileTapes.
 */
package app.paint.pick;

import app.common.tools.basic.AssetUtils;
import app.data.DataStore;
import app.media.JsonUtils;
import app.media.MediaUtils;
import com.dalreno.shouzhang.data.model.FileTapes;
import com.dalreno.shouzhang.data.model.TapesInfo;

public final class TapesLoader implements Runnable {
    public final TapesFragment fragment;

    public TapesLoader(TapesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Clearing first keeps a reload from duplicating entries.
        fragment.items.clear();
        fragment.files.clear();
        String basePath = MediaUtils.basePath;
        JsonUtils jsonUtils = DataStore.jsonUtils();
        String json = AssetUtils.readAssetString("tapes/tapes.json");
        for (TapesInfo file : jsonUtils.parser.fromJson(DataStore.decode(json), FileTapes.class)
                .getTapesList()) {
            for (String fn : file.getFiles()) {
                // Each listed file goes through getTapesFile only for the call's effect; the
                // result is dropped.
                MediaUtils.getTapesFile(fragment.activity, fn);
            }
            // The preview and the item are added together, keeping index i of both lists paired.
            fragment.files.add(MediaUtils.getTapesFile(fragment.activity, file.getPreview()));
            fragment.items.add(file);
        }

    }
}
