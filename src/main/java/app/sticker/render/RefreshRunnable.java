/*
 * Refreshes the target view and then invalidates it so it is redrawn; RefreshCallback posts it to
 * run on the view's thread.
 */
package app.sticker.render;

import com.draveto.module.editview.EditView;

public final class RefreshRunnable implements Runnable {

    public final EditView.RefreshTask target;

    public RefreshRunnable(EditView.RefreshTask target_) {
        this.target = target_;
    }

    @Override
    public void run() {
        this.target.view.refresh();
        this.target.view.invalidate();
    }

}
