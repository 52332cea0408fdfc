/*
 * Takes the first picked image, logs its path, and shows a confirm dialog that loads the image and
 * then opens cropping. ImagePathLoadTask and OpenCropTask get the same one-slot File array, which
 * serves as a holder passed between them.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.media.ConfirmDialogHelper;
import app.common.Logger;

import java.io.File;
import java.util.List;

public class PictureSelectCallback implements OnResultCallbackListener<LocalMedia> {
    public final EditAccountsActivity activity;

    public PictureSelectCallback(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        // Only the first selected item is used; any further selections are ignored.
        LocalMedia localMedia = list.get(0);
        String path = localMedia.getPath();
        Logger.debug(EditAccountsActivity.TAG, path);
        File[] fileArr = new File[1];
        ConfirmDialogHelper.show(this.activity.self, new ImagePathLoadTask(path, fileArr), new OpenCropTask(this.activity, fileArr));
    }

    @Override
    public void onCancel() {
    }
}
