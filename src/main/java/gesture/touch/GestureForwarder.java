/*
 * Gesture listener that consumes every gesture it is given and acts only on long press, where it
 * reaches the EditTarget behind the controller's callback and redraws the edit view when that view
 * has edit info.
 */
package gesture.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.sticker.render.PageDocument;

import com.draveto.module.editview.EditView;

/**
 * 长按时刷新编辑视图，其余手势直接消费
 */
public class GestureForwarder implements GestureDetector.OnGestureListener {
    public final TouchController controller;

    public GestureForwarder(TouchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The controller's callback is cast without a check, so it must be an EditView.EditTarget;
        // the view is invalidated whenever edit info exists, whether or not a layer is selected.
        EditView.EditTarget editTarget = (EditView.EditTarget) controller.callback;
        if (EditView.hasEditInfo(editTarget.editView)) {
            if (editTarget.selectedLayer != null) {
                PageDocument pageInfo = editTarget.editView.editInfo;
            }
            editTarget.editView.invalidate();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }
}
