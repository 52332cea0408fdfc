/*
 * Shows a source image fitted to the view, an optional frame image drawn on top, and a frame shape
 * whose inside is tinted. Each image or shape has a matrix that maps it into the view with aspect
 * ratio kept. The matrices are rebuilt when the source or layout is set and on every size change,
 * but the rebuild is skipped while the view has zero size, so onSizeChanged fills them in later.
 * Touches go to a FrameTouchController, and invalidate can be called from any thread.
 */
package com.draveto.module.photoframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.photoframe.FrameRefreshLauncher;
import lib.modules.core.photoframe.gesture.FramePointerState;
import lib.modules.core.photoframe.gesture.FrameTouchController;
import app.photoframe.image.BitmapFrameSource;
import app.photoframe.shape.FrameShape;

public class PhotoFrameView extends View implements View.OnTouchListener {
    public BitmapFrameSource sourceImage;
    public final Matrix sourceMatrix = new Matrix();
    public BitmapFrameSource frameImage;
    public FrameShape frameLayout;
    public final Matrix frameMatrix = new Matrix();

    public final Paint bitmapPaint = new Paint();
    public final Paint borderPaint = new Paint();

    public final static int initialState = 0;

    /**
     * Anonymous TouchCallback handed to the gesture controller in initView, with scaleFactor
     * starting at 0.
     */
    public final FrameTouchController.TouchCallback touchState = new FrameTouchController.TouchCallback() {
        public float scaleFactor = 0.0f;
    };
    /**
     * Reused on every draw as the output path of the shape transform, so no Path is allocated per
     * frame.
     */
    public final Path clipPath = new Path();
    public FrameTouchController gestureHandler;

    /**
     * Called once from the constructor: smooth bitmap filtering, a 6 px white outline paint, and
     * the touch controller with its pointer state.
     */
    public final void initView() {
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(6);

        gestureHandler = new FrameTouchController(getContext(), touchState);
        gestureHandler.pointerState = new FramePointerState(gestureHandler);

        setOnTouchListener(this);
    }

    /**
     * One instance, so scheduleInvalidate can cancel the copy that is still pending.
     */
    public final Runnable invalidateRunnable = new FrameRefreshLauncher(this);

    /**
     * Redraws at once and also runs FrameRefreshLauncher once, 200 ms after the last call.
     */
    public void scheduleInvalidate() {
        invalidate();
        removeCallbacks(invalidateRunnable);
        postDelayed(invalidateRunnable, 200);
    }

    public void setFrameImage(BitmapFrameSource frameImage) {
        // Neither a matrix update nor a redraw happens here; the frame image is drawn with
        // frameMatrix, which is sized from frameLayout.
        this.frameImage = frameImage;
    }

    public void setFrameLayout(FrameShape frameLayout) {
        this.frameLayout = frameLayout;
        updateFrameMatrix();
    }

    public void setSourceImage(BitmapFrameSource sourceImage) {
        this.sourceImage = sourceImage;
        updateSourceMatrix();
    }

    public final void updateFrameMatrix() {
        // Skips the update while there is no layout or no size; onSizeChanged calls it again once
        // the view is measured.
        if (frameLayout == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        frameMatrix.reset();
        // CENTER uses the smaller scale and centres the result; a 1000x500 layout in a 500x500
        // view scales by 499/999, about 0.5, giving about 250 px of height with about 125 px above
        // and below.
        frameMatrix.setRectToRect(
                new RectF(0f, 0f, (float) (frameLayout.width - 1), (float) (frameLayout.height - 1)),
                new RectF(0f, 0f, (float) (getWidth() - 1), (float) (getHeight() - 1)),
                Matrix.ScaleToFit.CENTER
        );
    }

    public final void updateSourceMatrix() {
        if (sourceImage == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        sourceMatrix.reset();
        sourceMatrix.setRectToRect(
                new RectF(0f, 0f, (float) (sourceImage.width - 1), (float) (sourceImage.height - 1)),
                new RectF(0f, 0f, (float) (getWidth() - 1), (float) (getHeight() - 1)),
                Matrix.ScaleToFit.CENTER
        );
    }

    public PhotoFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void invalidate() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.invalidate();
        } else {
            post(() -> super.invalidate());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceImage != null) {
            // Draw order is source image, then frame image over it, then the shape overlay.
            sourceImage.draw(canvas, sourceMatrix, bitmapPaint, 0, getContext());
        }
        if (frameImage != null) {
            frameImage.draw(canvas, frameMatrix, bitmapPaint, 0, getContext());
        }

        if (frameLayout != null) {
            // The shape's path is mapped into view coordinates with the same matrix as the frame
            // image, so the two line up.
            frameLayout.getPath().transform(frameMatrix, clipPath);
            if (frameImage == null) {
                // The white outline is drawn only when no frame image covers the shape.
                canvas.drawPath(clipPath, borderPaint);
            }

            // save and restore limit the clip to the tint, which paints black at alpha 0x32 only
            // inside the shape.
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.drawColor(Color.argb(0x32, 0x00, 0x00, 0x00));
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Both matrices depend on the view size, so both are rebuilt here.
        updateSourceMatrix();
        updateFrameMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean managed = false;
        try {
            // The base handler runs only when the controller did not consume the event; an
            // IllegalArgumentException counts as not handled.
            managed = gestureHandler.handleTouch(event) || super.onTouchEvent(event);
        } catch (IllegalArgumentException err) {
            err.printStackTrace();
            managed = false;
        }
        return managed;
    }

    public interface SourceCallback {
        void onImageApplied();
    }

    public interface FrameCallback {
        void onFrameSaved(boolean success, Uri uri);
    }
}
