/*
 * Holds the ids, start positions and derived focus point and rotation of up to two fingers, filled
 * in by TouchController.handleTouch.
 */
package gesture.touch;

public class PointerState {
    public final PointerListener listener;
    public interface PointerListener {
    }

    public int primaryPointer;
    public int secondaryPointer;
    public float primaryX;
    public float primaryY;
    public float secondaryX;
    public float secondaryY;
    public float focusX = 0.f;
    public float focusY = 0.f;
    public float rotation;

    public PointerState(PointerListener listener) {
        this.listener = listener;
        // -1 marks an empty finger slot.
        primaryPointer = -1;
        secondaryPointer = -1;
    }
}
