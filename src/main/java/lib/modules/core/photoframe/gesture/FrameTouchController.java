/*
 * Records which pointer ids are down in the shared pointerState. pointerState must be assigned
 * before any events arrive: while it is null, handleTouch returns false and the event is not
 * consumed. Otherwise every event is consumed, from ACTION_DOWN to the end of the gesture,
 * whatever its action. Only ids are kept here; positions are not tracked.
 */
package lib.modules.core.photoframe.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * PhotoFrameView's touch handling, the counterpart of EditView's TouchController: it follows the
 * first two pointers in pointerState and takes the whole gesture from the first finger down.
 */
public class FrameTouchController {
    /**
     * The view's touch state object.
     */
    public interface TouchCallback {
    }

    public final Context context;
    public final TouchCallback callback;
    public FramePointerState pointerState;

    public FrameTouchController(Context context, TouchCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public boolean handleTouch(MotionEvent event) {
        if (pointerState == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first finger down always becomes the primary pointer.
                pointerState.primaryPointer = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Every later finger overwrites the secondary slot, so a third finger replaces the
                // second.
                pointerState.secondaryPointer = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(event.getActionIndex()) == pointerState.primaryPointer) {
                    // The other of indexes 0 and 1 takes over as primary. For example, with ids 5
                    // at index 0 and 7 at index 1, lifting index 0 makes 7 the primary.
                    pointerState.primaryPointer = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
                }
                // The secondary slot is cleared whenever any non-final pointer lifts, even if a
                // third finger is still down.
                pointerState.secondaryPointer = -1;
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture clears both slots just as the last finger lifting does.
            case MotionEvent.ACTION_CANCEL:
                pointerState.primaryPointer = -1;
                pointerState.secondaryPointer = -1;
                break;
            default:
                break;
        }
        return true;
    }
}
