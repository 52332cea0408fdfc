/*
 * Handles the add-page button of the editor by appending a page to the activity's page document
 * and then redrawing. When the bottom layer is an image background, the background is regenerated
 * from the held BgGenerator and rendered off the view before a refresh callback invalidates the
 * editor. Otherwise the edit view is invalidated straight away.
 */
package app.ui.callback;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.ui.activity.DemoActivity;

import app.sticker.render.BgGenerator;
import app.sticker.render.PageDocument;
import app.sticker.render.background.ImageBackground;

public final class AddPageClickListener implements View.OnClickListener {

    public final DemoActivity activity;
    public final BgGenerator page;

    public AddPageClickListener(DemoActivity activity, BgGenerator page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        PageDocument pageManager = activity.pageManager;
        // A page is added only while pageCount is 20 or less. Above that, only the limit message
        // is passed to ToastUtils.a and the document is left unchanged.
        if (pageManager.pageCount > 20) {
            ToastUtils.a("最多加20页");
        } else {
            pageManager.addPage();

            // 底图层为图片时, 需要重新渲染底图
            if (!activity.pageManager.layers.isEmpty()
                && activity.pageManager.layers.get(0) instanceof ImageBackground) {
                activity.pageManager.applyBackgroundGenerator(page);
                activity.pageManager.renderPreviewAsync(activity.editView.getTargetContext(),
                    new DemoInvalidateCallback(activity));
            } else {
                activity.editView.invalidate();
            }
        }
    }
}
