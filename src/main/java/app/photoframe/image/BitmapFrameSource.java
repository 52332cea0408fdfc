/*
 * Wraps an already decoded bitmap for frame drawing. The sizes are read once in the constructor,
 * loadBitmap returns the field, and draw paints it through the caller's matrix and paint.
 */
package app.photoframe.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * An image PhotoFrameView draws (the photo or a frame), held as a decoded bitmap; width and height
 * are the bitmap's pixel size, 0 for a null bitmap, which draws nothing.
 */
public class BitmapFrameSource {
    public Bitmap bitmap;
    public final int width;
    public final int height;

    public BitmapFrameSource(Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap == null ? 0 : bitmap.getWidth();
        height = bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * The pixels come decoded with the source, so there is nothing left to load.
     */
    public boolean canLoad() {
        return false;
    }

    public Bitmap loadBitmap(Context context) {
        return bitmap;
    }

    public void draw(Canvas canvas, Matrix matrix, Paint paint, int flags, Context context) {
        // Drawing a recycled bitmap throws, so a recycled bitmap is skipped just like a missing
        // one.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
