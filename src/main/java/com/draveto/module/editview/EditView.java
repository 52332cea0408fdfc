/*
 * A custom View that draws a PageDocument's layers and passes touches to a TouchController. The
 * constructor reads styled attributes into a StickerRenderState: control flags, six icon bitmaps
 * and a dashed border paint. onDraw hands that state and the touchState target to the document on
 * every frame. setEditInfo installs the document and redraws. scheduleRefresh delays RefreshTask,
 * which hands the document to an EditActionRunnable on a background executor. invalidate may be
 * called from any thread, because off the main thread it reposts itself.
 */
package com.draveto.module.editview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import app.sticker.render.BaseLayer;
import app.sticker.render.LayerIds;
import app.sticker.render.PageDocument;
import app.sticker.render.EditActionRunnable;
import app.sticker.render.RefreshCallback;
import app.sticker.render.StickerRenderState;
import app.sticker.render.source.RenderTarget;
import app.annotation.brush.BrushStroke;
import app.annotation.brush.HandwritingLayer;
import app.annotation.brush.StrokePath;
import gesture.touch.GestureForwarder;
import gesture.touch.PointerState;
import gesture.touch.TouchController;

import com.dalreno.shouzhang.R;

import java.util.Iterator;

public class EditView extends View implements View.OnTouchListener {

    public PageDocument editInfo;
    /**
     * Built by a field initializer, so it already exists when the constructor body passes it to
     * the TouchController.
     */
    public TouchController.GestureTarget callback = new EditTarget(this);

    /**
     * What the touch controller works on: this view and the layer the current gesture hit.
     */
    public static class EditTarget implements TouchController.GestureTarget {
        public final EditView editView;
        /**
         * Starts null.
         */
        public BaseLayer selectedLayer = null;

        public EditTarget(EditView editView) {
            this.editView = editView;
        }
    }

    /**
     * Passed as the third argument to drawLayers on every draw.
     */
    public final RenderTarget touchState = new RenderTarget();

    /**
     * A single shared instance, so removeCallbacks in scheduleRefresh can cancel the copy that is
     * still pending.
     */
    public final Runnable loadRunnable = new RefreshTask(this);

    /**
     * Applies the document's pending loads off the main thread, then refreshes the view.
     */
    public static class RefreshTask implements Runnable {
        public final EditView view;

        public RefreshTask(EditView view) {
            this.view = view;
        }

        @Override
        public void run() {
            PageDocument document = view.editInfo;
            // With no document set there is nothing to load, so no background work starts.
            if (document == null) {
                return;
            }
            Context context = view.getContext();
            RefreshCallback renderCallback = new RefreshCallback(this);
            // AsyncTask.execute runs the action on AsyncTask's default serial executor, off the UI
            // thread; the RefreshCallback is given this task.
            AsyncTask.execute(new EditActionRunnable(document, context, renderCallback));
        }
    }

    /**
     * Replaced in the constructor before anything else reads it; holds the bitmaps, flags and
     * paint used when drawing.
     */
    public StickerRenderState targetContext = null;

    /**
     * Edit view controller.
     */
    public TouchController gestureHandler;

    /**
     * Default constructor.
     *
     * @param attrs Renderer attributes.
     */
    public EditView(Context mContext, @Nullable AttributeSet attrs) {
        // The zero style arguments mean only the XML attributes and theme apply, with no default
        // style.
        super(mContext, attrs, 0, 0);
        targetContext = new StickerRenderState(getContext());
        // The controller gets the EditTarget first; its gesture detector and pointer state are
        // attached right after and both point back to it.
        gestureHandler = new TouchController(getContext(), callback);
        // link the GestureDetector
        gestureHandler.compatDetector = new GestureDetectorCompat(getContext(),
                new GestureForwarder(gestureHandler));
        // link the pointer state
        gestureHandler.pointerState = new PointerState(gestureHandler);

        setOnTouchListener(this);
        // Resolve the renderer attributes.
        int bitmapResourceId;
        // The indices 0 to 7 read below are positions in LayerIds.ids, not resource ids; the
        // TypedArray must be recycled once the last value is read.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, LayerIds.ids, 0, 0);

        // control flags for the configured edit mode
        int objectEdit = 0;
        // Without the attribute, objectEdit stays 0.
        if (a.hasValue(6)){
            objectEdit = a.getInt(6, 0);
        }
        // Mapping: 1 gives flags 4, 2 gives 16, and 0 or any other value gives 6; for example, a
        // missing attribute gives 0 and so 6.
        if (objectEdit != 0) {
            if (objectEdit != 1) {
                if (objectEdit != 2) {
                    targetContext.controlFlags = 6;
                } else {
                    targetContext.controlFlags = 16;
                }
            } else {
                targetContext.controlFlags = 4;
            }
        } else {
            targetContext.controlFlags = 6;
        }
        // Each block below takes a drawable resource from one attribute index, falls back to a
        // default drawable, and decodes it at once into one render-state field.
        int cornerDelete = R.drawable.editview_stick_delete;
        if (a.hasValue(3)){
            cornerDelete = a.getResourceId(3, R.drawable.editview_stick_delete);
        }
        targetContext.backgroundBitmap = BitmapFactory.decodeResource(getResources(), cornerDelete);
        int cornerFlip = R.drawable.editview_stick_clone;
        if (a.hasValue(2)){
            cornerFlip = a.getResourceId(2, R.drawable.editview_stick_clone);
        }
        targetContext.closeIconBitmap = BitmapFactory.decodeResource(getResources(), cornerFlip);
        int cornerScale = R.drawable.editview_stick_scale;
        if (a.hasValue(7)){
            cornerScale = a.getResourceId(7, R.drawable.editview_stick_scale);
        }
        targetContext.rotateIconBitmap = BitmapFactory.decodeResource(getResources(), cornerScale);
        int cornerRotate = R.drawable.editview_stick_flip;
        if (a.hasValue(5)){
            cornerRotate = a.getResourceId(5, R.drawable.editview_stick_flip);
        }
        targetContext.overlayBitmap = BitmapFactory.decodeResource(getResources(), cornerRotate);

        int cornerEdit = R.drawable.editview_stick_edit;
        if (a.hasValue(4)){
            cornerEdit = a.getResourceId(4, R.drawable.editview_stick_edit);
        }
        targetContext.iconBitmap = BitmapFactory.decodeResource(getResources(), cornerEdit);

        int controlDraw = R.drawable.editview_stick_adjust;
        if (a.hasValue(0)){
            controlDraw = a.getResourceId(0, R.drawable.editview_stick_adjust);
        }
        targetContext.flipIconBitmap = BitmapFactory.decodeResource(getResources(), controlDraw);

        // The border colour resource comes from index 1, with a light red system colour as the
        // default.
        bitmapResourceId = android.R.color.holo_red_light;
        if (a.hasValue(1)){
            bitmapResourceId = a.getResourceId(1, android.R.color.holo_red_light);
        }

        // get the border color
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(bitmapResourceId));
        paint.setStrokeWidth(5.0f);
        // Dashes are 15 px drawn and 15 px skipped, starting at phase 0, on a 5 px stroke.
        final float [] dashes = new float[] { 15,  15};
        paint.setPathEffect(new DashPathEffect(dashes, 0));
        targetContext.strokePaint = paint;
        // Recycled only after the last attribute read; reading it afterwards is not allowed.
        a.recycle();
    }

    public static boolean hasEditInfo(EditView view) {
        return view.editInfo != null;
    }

    public static float getMaxDragTop(EditView view) {
        return view.getMaxDragTopPosition();
    }

    public PageDocument getEditInfo() {
        return editInfo;
    }

    /**
     * Below API 28, switches to a software layer when a handwriting layer holds a brush stroke.
     */
    public void refresh() {
        // From API 28 on, the method returns here and never changes the layer type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }
        boolean hasZoom = false;
        // Needs editInfo to be set, since the layers are read directly.
        Iterator<BaseLayer> localIterator = editInfo.layers.iterator();
        while (localIterator.hasNext()) {
            BaseLayer layer = localIterator.next();
            if (!(layer instanceof HandwritingLayer)) {
                continue;
            }
            Iterator<StrokePath> strokeIterator = ((HandwritingLayer) layer).strokes.iterator();
            while (strokeIterator.hasNext()) {
                StrokePath strokePath = strokeIterator.next();
                if (strokePath instanceof BrushStroke) hasZoom = true;
            }
        }
        // The switch only goes to a software layer; nothing here turns it back to hardware.
        if (hasZoom) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Pulls the drag offset back to the maximum top position when the page has been dragged too far.
     */
    public void clampDragTop() {
        // Page height is (sourceHeight + 0.725) * width, so this is how far the page bottom sits
        // below the view's bottom edge once offset by rotation.
        float pageBottom = (editInfo.sourceHeight + 0.725f) * getWidth() / 1.0f - getHeight() + targetContext.rotation;
        // Example: width 1000, height 1500, sourceHeight 2, rotation -800 give pageBottom 2725 -
        // 1500 - 800 = 425, which is below the 725 threshold, so rotation becomes min(0, 1500 -
        // 2000) = -500.
        if (pageBottom < 0.725f * getWidth() / 1.0f) {
            targetContext.rotation = getMaxDragTopPosition();
        }
    }

    /**
     * Restarts the delayed load, so that it runs once after the last call.
     */
    public void scheduleRefresh() {
        removeCallbacks(loadRunnable);
        // The 200 ms delay restarts on each call; the runnable runs on the UI thread and only then
        // hands the load to the background.
        postDelayed(loadRunnable, 200);
    }

    /**
     * Example: height 1500 and width 1000 with sourceHeight 2 give min(0, -500) = -500; with
     * sourceHeight 1 the value is 500, which clamps to 0.
     */
    private float getMaxDragTopPosition() {
        // Page height is sourceHeight * width; a page taller than the view gives a negative limit,
        // and a shorter one gives 0, so the page is never pushed below the top.
        return Math.min(0.0f, getHeight() - editInfo.sourceHeight * getWidth() / ( 1.0f));
    }

    public StickerRenderState getTargetContext() {
        return targetContext;
    }

    @Override
    public void invalidate() {
        // Off the main thread, for example from the background load, the redraw is posted to the
        // view's UI queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.invalidate();
        } else {
            post(() -> super.invalidate());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // If the edit view is ready draw the content.
        if (editInfo != null) {
            // Until a document is set, only the base View drawing happens.
            editInfo.drawLayers(canvas, targetContext, touchState);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // set the base size
        targetContext.defaultWidth = w;
        // The new size is stored as the render state's default width and height, where drawing and
        // gestures can read it.
        targetContext.defaultHeight = h;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gestures are handled via the gestureHandler.
        boolean managed = false;
        try {
            // The short-circuit means the base handler sees the event only when the controller did
            // not consume it.
            managed = this.gestureHandler.handleTouch(event) || super.onTouchEvent(event);
        } catch (IllegalArgumentException err) {
            err.printStackTrace();
            // An IllegalArgumentException from gesture handling is logged, and the event is
            // reported as not handled.
            managed = false;
        }
        return managed;
    }

    public void setEditInfo(PageDocument editInfo) {
        this.editInfo = editInfo;
        // Only redraws the view; it does not schedule the background load.
        invalidate();
    }
}
