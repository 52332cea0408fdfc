/*
 * Finishes the cover list with a result once a cover file exists. It records the file path on the
 * CoverInfo and returns the cover as JSON under extra_cover_data with RESULT_OK. It then logs a
 * local-cover event.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;

import app.data.DataStore;

import com.dalreno.shouzhang.data.model.CoverInfo;

import java.io.File;

/**
 * Returns the locally picked cover to the caller.
 */
public final class CropCoverResultTask implements Runnable {
    /**
     * run reads only slot 0 and does nothing while that slot is null.
     */
    public final File[] outputFiles;
    public final CoverInfo coverInfo;
    public final CoverCropResultListener host;

    public CropCoverResultTask(CoverCropResultListener host, File[] outputFiles, CoverInfo coverInfo) {
        this.host = host;
        this.outputFiles = outputFiles;
        this.coverInfo = coverInfo;
    }

    @Override
    public final void run() {
        File[] outputFiles = this.outputFiles;
        if (outputFiles[0] != null) {
            coverInfo.setLocalFilePath(outputFiles[0].getAbsolutePath());
            Intent intent = new Intent();
            intent.putExtra("extra_cover_data", DataStore.gson().toJson(coverInfo));
            host.activity.setResult(Activity.RESULT_OK, intent);
            host.activity.finish();
            // Formats to um_event_cover_local.
            String eventId = String.format("%s_%s", "um_event_cover", "local");
            host.activity.analytics.onEvent(eventId);
        }
    }
}
