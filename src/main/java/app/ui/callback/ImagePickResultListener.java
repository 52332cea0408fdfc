/*
 * Handles the result of the image picker in the editor. The first picked file's path is shown in a
 * confirm dialog flow with two tasks. One task copies the image into the app's cache and records
 * its file URI. The other adds that image as a sticker layer, selects it and refreshes the edit
 * view. A one-slot array carries the URI between the two anonymous runnables.
 */
package app.ui.callback;

import android.net.Uri;
import android.util.Log;

import app.common.Logger;
import app.media.ConfirmDialogHelper;
import app.media.MediaUtils;
import app.sticker.render.source.ImageSource;

import com.dalreno.shouzhang.ui.activity.DemoActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

public class ImagePickResultListener implements OnResultCallbackListener<LocalMedia> {

    public final DemoActivity activity;

    public ImagePickResultListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // 图片选择成功回调
        final String path = result.get(0).getPath();
        Logger.debug(DemoActivity.TAG, path);
        // Anonymous classes can only capture effectively final locals, so the URI is kept in a
        // one-element array that both runnables share.
        final Uri[] fileUri = {null};
        ConfirmDialogHelper.show(activity.self, new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = MediaUtils.cacheImageFile(activity.self, path);
                        fileUri[0] = Uri.fromFile(file);
                        Logger.log(Log.DEBUG, DemoActivity.TAG, "appSelfImgFile",
                            file.getAbsolutePath(), Uri.fromFile(file));
                    } catch (Exception e) {
                        // A failed copy is only logged, which leaves fileUri[0] null so the second
                        // runnable adds nothing.
                        Logger.log(Log.ERROR, DemoActivity.TAG, e);
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // Without a cached file there is nothing to add, so the sticker step is
                    // skipped.
                    if (fileUri[0] == null) return;
                    activity.pageManager.selectLayer(activity.pageManager.addStickerLayer(
                        new ImageSource(activity.self, fileUri[0]),
                        activity.editView, 0.7f));
                    // scheduleRefresh is followed by invalidate so the newly selected sticker is
                    // drawn on the next frame.
                    activity.editView.scheduleRefresh();
                    activity.editView.invalidate();
                }
            });
    }

    @Override
    public void onCancel() {
        // 图片选择取消回调
    }
}
