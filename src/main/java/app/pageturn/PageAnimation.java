/*
 * Abstract base for page-turn animations. It holds the current and next page bitmaps, the view
 * size and the touch state, and leaves drag and startAnimation to subclasses.
 */
package app.pageturn;

import android.graphics.Bitmap;
import android.graphics.PointF;

public abstract class PageAnimation {
    public int viewWidth;
    public int viewHeight;
    public PointF touchPoint = new PointF();
    public float touchX;
    public float touchY;
    public Bitmap curBitmap;
    public Bitmap nextBitmap;
    public int direction = 1;
    public boolean cancelled = false;
    public boolean turning;

    public abstract void startAnimation(int direction);

    /**
     * The bitmaps are kept by reference as passed in. The touch fields, direction and flags keep
     * their defaults until a subclass changes them.
     */
    public PageAnimation(Bitmap currentPage, Bitmap nextPage, int width, int height) {
        this.curBitmap = currentPage;
        this.nextBitmap = nextPage;
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public abstract void drag(float x, float y);
}
