/*
 * Turns a save result into a view refresh: it ignores the result flag and posts a RefreshRunnable
 * to the target view.
 */
package app.sticker.render;

import com.draveto.module.editview.EditView;

public final class RefreshCallback implements PageDocument.SaveCallback {

    public final EditView.RefreshTask target;

    public RefreshCallback(EditView.RefreshTask target_) {
        this.target = target_;
    }

    @Override
    public void onResult(boolean save_result) {
        this.target.view.post(new RefreshRunnable(this.target));
    }
}
