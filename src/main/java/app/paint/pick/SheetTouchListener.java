/*
 * Lets the picker sheet be dragged only while the close icon is held, and consumes every touch
 * event on the icon.
 */
package app.paint.pick;

import android.view.MotionEvent;
import android.view.View;

import app.common.Logger;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Touching the close icon makes the sheet draggable on press and not on release.
 */
public class SheetTouchListener implements View.OnTouchListener {
    public final BottomSheetBehavior behavior;

    public SheetTouchListener(ColorPickerFragment fragment, BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventAction = event.getAction();
        switch (eventAction) {
            // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP.
            case 0:
                this.behavior.setDraggable(true);
                Logger.log("color_dialog", "ACTION_DOWN");
                return true;
            case 1:
                // After relocking, execution falls through to the default branch's return.
                this.behavior.setDraggable(false);
                Logger.log("color_dialog", "ACTION_UP");
            default:
                // Returning true consumes each event, so the icon's own click handling does not
                // receive the gesture.
                return true;
        }
    }
}
