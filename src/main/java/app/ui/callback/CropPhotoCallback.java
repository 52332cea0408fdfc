/*
 * Receives the save result from PhotoFrameView. The loading dialog is dismissed in both outcomes,
 * and on success the saved URI string becomes the crop screen's localImgPath before
 * finishWithResult is called.
 */
package app.ui.callback;

import android.net.Uri;

import app.accounts.dialog.LoadingDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.ui.activity.CropActivity;
import com.draveto.module.photoframe.PhotoFrameView;

/**
 * Receives the result of saving the cropped photo.
 */
public final class CropPhotoCallback implements PhotoFrameView.FrameCallback {
    public final CropActivity activity;
    public final LoadingDialog loadingDialog;

    public CropPhotoCallback(CropActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onFrameSaved(boolean success, Uri uri) {
        loadingDialog.dismiss();
        if (success) {
            // The path is set first so that it is in place when finishWithResult runs.
            activity.localImgPath = uri.toString();
            activity.finishWithResult();
        } else {
            ToastUtils.a("存储错误，请稍后再试");
        }
    }
}
