/*
 * Handles the remove-page button. It asks the page document to drop a page and, on success, clamps
 * the editor's drag offset. If the bottom layer is an image background, the background is
 * regenerated and rendered asynchronously; otherwise the view is simply invalidated. When removal
 * is refused, only the keep-one-page message is shown.
 */
package app.ui.callback;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.ui.activity.DemoActivity;

import app.sticker.render.BgGenerator;
import app.sticker.render.background.ImageBackground;

public class PageRemoveClickListener implements View.OnClickListener {

    public final DemoActivity activity;
    public final BgGenerator page;

    public PageRemoveClickListener(DemoActivity activity, BgGenerator page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (activity.pageManager.removePage()) {
            // The view's drag position is clamped right after removal, since the shorter document
            // may leave it past the new top limit.
            activity.editView.clampDragTop();
            // 底图层为图片时, 需要重新渲染底图
            if (!activity.pageManager.layers.isEmpty()
                && activity.pageManager.layers.get(0) instanceof ImageBackground) {
                activity.pageManager.applyBackgroundGenerator(page);
                // Unlike the add-page flow, the refresh callback here is built from this listener
                // rather than the activity.
                activity.pageManager.renderPreviewAsync(activity.editView.getTargetContext(),
                    new RefreshOnChangeListener(this));
            } else {
                activity.editView.invalidate();
            }
        } else ToastUtils.a("最少保留一页");
    }
}
