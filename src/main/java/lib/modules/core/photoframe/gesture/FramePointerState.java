/*
 * Holds the ids of the two pointers FrameTouchController follows, which it writes as touches come
 * and go; -1 marks an empty slot.
 */
package lib.modules.core.photoframe.gesture;

/**
 * The pointers PhotoFrameView's controller tracks; a pointer id of -1 means that slot is unused.
 */
public class FramePointerState {
    public final FrameTouchController controller;
    public int primaryPointer = -1;
    public int secondaryPointer = -1;

    public FramePointerState(FrameTouchController controller) {
        this.controller = controller;
    }
}
