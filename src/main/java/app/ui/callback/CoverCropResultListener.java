/*
 * Takes a crop result from the picker and opens a confirm dialog built from two tasks. The save
 * task gets the cut path and the crop-result task gets the cover info. Both tasks receive the same
 * one-element File array, so whatever one stores in it the other sees.
 */
package app.ui.callback;

import app.media.ConfirmDialogHelper;

import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.ui.activity.CoverListActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

public class CoverCropResultListener implements OnResultCallbackListener<LocalMedia> {
    public final CoverListActivity activity;
    public final CoverInfo info;

    public CoverCropResultListener(CoverListActivity activity, CoverInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first item of the result list is read.
        LocalMedia media = result.get(0);
        String path = media.getCutPath();
        b.c.a.b.j.a(new Object[]{CoverListActivity.TAG, path});
        File[] bgImages = new File[1];
        ConfirmDialogHelper.show(activity.self,
            new SaveCoverImageTask(this, bgImages, path),
            new CropCoverResultTask(this, bgImages, info)
        );
    }

    @Override
    public void onCancel() { }
}
