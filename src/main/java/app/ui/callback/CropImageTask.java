/*
 * Decodes the crop activity's local image into its previewBitmap. If loading throws, the stack
 * trace is printed and previewBitmap keeps its previous value.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.CropActivity;

import app.media.MediaUtils;

public final class CropImageTask implements Runnable {

    public final CropActivity activity;

    public CropImageTask(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CropActivity that = activity;
        try {
            that.previewBitmap = MediaUtils.loadBitmap(activity.self, that.localImgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
