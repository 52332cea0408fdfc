/*
 * Rebuilds the hand fragment's items and previewFiles from the bundled hand/hand.json asset, which
 * is passed through DataStore.decode and then parsed into FileHand.
 */
package app.paint.pick;

import app.common.tools.basic.AssetUtils;
import app.data.DataStore;
import app.media.JsonUtils;
import app.media.MediaUtils;
import com.dalreno.shouzhang.data.model.FileHand;
import com.dalreno.shouzhang.data.model.HandInfo;

public final class HandLoader implements Runnable {
    public final HandFragment fragment;

    public HandLoader(HandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Both lists are cleared first so that reloading does not duplicate entries.
        fragment.items.clear();
        fragment.previewFiles.clear();
        String basePath = MediaUtils.basePath;
        JsonUtils jsonUtils = DataStore.jsonUtils();
        String json = AssetUtils.readAssetString("hand/hand.json");
        for (HandInfo file : jsonUtils.parser.fromJson(DataStore.decode(json), FileHand.class).getHandList()) {
            for (String fn : file.getFiles()) {
                // Each listed file is resolved through getHandFile only for the call's effect; the
                // returned value is not kept.
                MediaUtils.getHandFile(fragment.activity, fn);
            }
            // The preview and the item are added together, keeping index i of both lists paired.
            fragment.previewFiles.add(MediaUtils.getHandFile(fragment.activity, file.getPreview()));
            fragment.items.add(file);
        }

    }
}
