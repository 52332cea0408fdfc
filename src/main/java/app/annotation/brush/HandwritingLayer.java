/*
 * A page layer of freehand strokes with two modes: in mode 1, drag gestures build a new stroke
 * from brushStyle, and in mode 2 the whole layer is moved, scaled and rotated through the
 * transform matrix. Touch points arrive in screen coordinates and are mapped through the inverse
 * of the document's render matrix into page units. Strokes stay in page units, and transform is
 * applied before the render matrix when drawing, hit testing and drawing the selection. While
 * drawing, onScroll fills currentStroke and onTouchUp pushes it onto strokes, and undo and redo
 * move strokes between strokes and undoneStrokes. hitTest and hitTestSelected set touchMode, which
 * onScroll and onSingleTap then read.
 */
package app.annotation.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import account.callbacks.AppUtils;

import app.sticker.render.BaseLayer;
import app.sticker.render.Element;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.sticker.render.source.RenderTarget;
import app.imageuri.ImageUriLogger;
import app.util.ModeResolver;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandwritingLayer extends BaseLayer
{
    // 1: drawing strokes, 2: editing the layer as a whole
    public int mode;
    /**
     * Null when the layer is built with the no-argument constructor; read by onScroll in mode 1
     * and by setBrushSize.
     */
    public BrushStyle brushStyle;
    /**
     * The stroke being drawn by the current drag; it is non-null only between the first scroll of
     * a mode-1 gesture and onTouchUp.
     */
    public StrokePath currentStroke = null;
    /**
     * Not final because copyLayer sets a copy's field to this same stack object.
     */
    public Stack<StrokePath> strokes = new Stack<StrokePath>();
    public final Stack<StrokePath> undoneStrokes = new Stack<StrokePath>();
    // 1: nothing hit, 2: top-left handle, 3: bottom-right handle, 4: top-right handle, 5: inside the bounds
    public int touchMode = 1;
    /**
     * The layer's own matrix in page units, applied to stroke points before the document's render
     * matrix.
     */
    public final Matrix transform = new Matrix();
    /**
     * The last rotationDegrees applied by onRotate; onPointerDown resets it to 0 for each new
     * gesture.
     */
    public float rotation = 0;
    // which handles are shown: 2 top-left, 4 bottom-right, 8 top-right
    public int handleFlags = 14;

    public HandwritingLayer()
    {
        // Built without a brush, so the layer starts in editing mode.
        mode = 2;
    }

    public HandwritingLayer(BrushStyle brushStyle)
    {
        mode = 1;
        this.brushStyle = brushStyle;
    }

    /**
     * Adds a second layer offset from this one and selects it; the copy is in mode 2 and shares
     * this layer's stroke stack rather than a duplicate of it.
     */
    public void copyLayer(PageDocument document, StickerRenderState s)
    {
        Matrix matrix = new Matrix();
        matrix.postConcat(document.computeRenderMatrix(s));
        float[] values = new float[9];
        matrix.getValues(values);
        // the copy is shifted by a fixed on-screen distance, converted to page units
        float dx = AppUtils.dpToPx(20.0f) / ((float) Math.sqrt((values[3] * values[3]) + (values[0] * values[0])));
        HandwritingLayer layerCopy = new HandwritingLayer();
        layerCopy.strokes = strokes;
        layerCopy.transform.postTranslate(dx, dx);
        // The translation comes before the original transform, so the offset is itself scaled and
        // rotated by that transform.
        layerCopy.transform.postConcat(transform);
        document.layers.add(layerCopy);
        document.selectLayer(layerCopy);
    }

    @Override
    public void draw(Canvas canvas, PageDocument document, StickerRenderState s, RenderTarget renderTarget)
    {
        // save and restore keep this layer's matrices from reaching later layers drawn on the same
        // canvas.
        canvas.save();
        canvas.concat(document.computeRenderMatrix(s));
        canvas.concat(transform);
        // A flag value of 2 is passed to every stroke when state flag 8 is set, and 0 otherwise.
        int flags = s.hasFlag(8) ? 2 : 0;
        for (StrokePath stroke : strokes)
        {
            stroke.draw(canvas, document, s, flags, renderTarget);
        }
        // The stroke in progress is drawn on top but is not in strokes until onTouchUp pushes it.
        if (currentStroke != null)
        {
            currentStroke.draw(canvas, document, s, flags, renderTarget);
        }
        canvas.restore();
    }

    /**
     * Draws nothing while the layer is in drawing mode. Otherwise it maps the four corners of the
     * layer bounds to the screen, draws an outline when the scale flag is set, and, when the
     * rotate flag is set, centers an icon on each enabled corner: backgroundBitmap top-left,
     * closeIconBitmap top-right, rotateIconBitmap bottom-right.
     */
    @Override
    public void drawSelection(Canvas canvas, PageDocument document, StickerRenderState s, RenderTarget renderTarget)
    {
        if (mode == 1)
        {
            return;
        }
        // Same order as draw: the layer transform first, then the render matrix.
        Matrix matrix = new Matrix();
        matrix.postConcat(transform);
        matrix.postConcat(document.computeRenderMatrix(s));
        RectF rectF = getBounds();
        float[] topLeftPts = new float[2];
        matrix.mapPoints(topLeftPts, new float[]{rectF.left, rectF.top});
        PointF topLeft = new PointF(topLeftPts[0], topLeftPts[1]);
        float[] topRightPts = new float[2];
        matrix.mapPoints(topRightPts, new float[]{rectF.right, rectF.top});
        PointF topRight = new PointF(topRightPts[0], topRightPts[1]);
        float[] bottomRightPts = new float[2];
        matrix.mapPoints(bottomRightPts, new float[]{rectF.right, rectF.bottom});
        PointF bottomRight = new PointF(bottomRightPts[0], bottomRightPts[1]);
        float[] bottomLeftPts = new float[2];
        matrix.mapPoints(bottomLeftPts, new float[]{rectF.left, rectF.bottom});
        PointF bottomLeft = new PointF(bottomLeftPts[0], bottomLeftPts[1]);
        if (s.hasScaleFlag())
        {
            canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, s.strokePaint);
            canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, s.strokePaint);
            canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, s.strokePaint);
            canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, s.strokePaint);
        }
        if (s.hasRotateFlag())
        {
            if ((handleFlags & 2) != 0)
            {
                Bitmap bitmap3 = s.backgroundBitmap;
                canvas.drawBitmap(bitmap3, topLeft.x - (((float) bitmap3.getWidth()) / 2.0f), topLeft.y - (((float) bitmap3.getHeight()) / 2.0f), s.bitmapPaint);
            }
            if ((handleFlags & 8) != 0)
            {
                Bitmap bitmap2 = s.closeIconBitmap;
                canvas.drawBitmap(bitmap2, topRight.x - (((float) bitmap2.getWidth()) / 2.0f), topRight.y - (((float) bitmap2.getHeight()) / 2.0f), s.bitmapPaint);
            }
            if ((handleFlags & 4) != 0)
            {
                Bitmap bitmap = s.rotateIconBitmap;
                canvas.drawBitmap(bitmap, bottomRight.x - (((float) bitmap.getWidth()) / 2.0f), bottomRight.y - (((float) bitmap.getHeight()) / 2.0f), s.bitmapPaint);
            }
        }
    }

    /**
     * Collects the elements of every stroke, plus any the brush style still needs.
     */
    @Override
    public List<Element> getElements()
    {
        ArrayList<Element> arrayList = new ArrayList<Element>();
        for (StrokePath strokePath : strokes)
        {
            arrayList.addAll(strokePath.getElements());
        }
        if (brushStyle != null)
        {
            arrayList.addAll(brushStyle.getElements());
        }
        return arrayList;
    }

    /**
     * Tests the screen point against the layer bounds after both matrices are applied. Because the
     * mapped rectangle can be rotated, the test uses a region built from that shape, clipped to
     * its rounded-out box, so a point in a corner of the box but outside the rotated shape misses.
     * The coordinates are truncated to int. Returns false whenever state flag 16 is set.
     */
    @Override
    public boolean hitTest(float x, float y, PageDocument document, StickerRenderState s)
    {
        if (s.hasFlag(16))
        {
            return false;
        }
        RectF bounds = getBounds();
        Path path = new Path();
        path.addRect(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);
        Matrix matrix = new Matrix();
        matrix.postConcat(transform);
        matrix.postConcat(document.computeRenderMatrix(s));
        Path mappedPath = new Path();
        path.transform(matrix, mappedPath);
        RectF rectF = new RectF();
        mappedPath.computeBounds(rectF, true);
        Region region = new Region();
        Rect rect = new Rect();
        rectF.roundOut(rect);
        region.setPath(mappedPath, new Region(rect));
        if (region.contains((int) x, (int) y))
        {
            touchMode = 5;
            return true;
        }
        touchMode = 1;
        return false;
    }

    @Override
    public boolean hitTestSelected(float x, float y, PageDocument document, StickerRenderState s)
    {
        // Any new gesture on a selected layer drops the redo history.
        undoneStrokes.clear();
        if (mode == 1)
        {
            // In drawing mode every touch belongs to this layer.
            return true;
        }
        Matrix matrix = new Matrix();
        matrix.postConcat(transform);
        matrix.postConcat(document.computeRenderMatrix(s));
        RectF rectF = getBounds();
        float[] topLeftPts = new float[2];
        matrix.mapPoints(topLeftPts, new float[]{rectF.left, rectF.top});
        new PointF(topLeftPts[0], topLeftPts[1]);
        float[] topRightPts = new float[2];
        matrix.mapPoints(topRightPts, new float[]{rectF.right, rectF.top});
        PointF topRight = new PointF(topRightPts[0], topRightPts[1]);
        float[] bottomRightPts = new float[2];
        matrix.mapPoints(bottomRightPts, new float[]{rectF.right, rectF.bottom});
        PointF bottomRight = new PointF(bottomRightPts[0], bottomRightPts[1]);
        float[] bottomLeftPts = new float[2];
        matrix.mapPoints(bottomLeftPts, new float[]{rectF.left, rectF.bottom});
        new PointF(bottomLeftPts[0], bottomLeftPts[1]);
        // Handles are tried in the order bottom-right, top-left, then top-right. Each hit box
        // reaches one full icon size on every side of the corner, so it is twice the drawn icon; a
        // 40 by 40 icon at (100,100) is hit anywhere from 60 to 140 on each axis. A miss returns
        // false and leaves touchMode unchanged.
        if (s.hasRotateFlag())
        {
            if ((handleFlags & 4) != 0)
            {
                Bitmap bitmap = s.rotateIconBitmap;
                if (new RectF(bottomRight.x - ((float) bitmap.getWidth()), bottomRight.y - ((float) bitmap.getHeight()), bottomRight.x + ((float) bitmap.getWidth()), bottomRight.y + ((float) bitmap.getHeight())).contains(x, y))
                {
                    touchMode = 3;
                    return true;
                }
            }
            if ((handleFlags & 2) != 0)
            {
                Bitmap bitmap2 = s.backgroundBitmap;
                if (new RectF(topLeftPts[0] - ((float) bitmap2.getWidth()), topLeftPts[1] - ((float) bitmap2.getHeight()), topLeftPts[0] + ((float) bitmap2.getWidth()), topLeftPts[1] + ((float) bitmap2.getHeight())).contains(x, y))
                {
                    touchMode = 2;
                    return true;
                }
            }
            if ((handleFlags & 8) != 0)
            {
                Bitmap bitmap3 = s.closeIconBitmap;
                if (new RectF(topRight.x - ((float) bitmap3.getWidth()), topRight.y - ((float) bitmap3.getHeight()), topRight.x + ((float) bitmap3.getWidth()), topRight.y + ((float) bitmap3.getHeight())).contains(x, y))
                {
                    touchMode = 4;
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e, MotionEvent e2, float distanceX, float distanceY, PageDocument document, StickerRenderState s)
    {
        // Scrolls are ignored unless the layer is selected.
        if (!selected)
        {
            return false;
        }
        if (mode == 1)
        {
            Matrix matrix = document.computeRenderMatrix(s);
            // On the first scroll of a gesture, the stroke starts at the down event's position e;
            // every later call adds only e2. With a render scale of 2 and no offset, a touch at
            // screen (100,100) becomes page (50,50).
            if (currentStroke == null)
            {
                currentStroke = brushStyle.createStroke();
                float x = e.getX();
                float y = e.getY();
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                float[] startPts = new float[2];
                inverse.mapPoints(startPts, new float[]{x, y});
                currentStroke.addPoint(new PointF(startPts[0], startPts[1]));
            }
            float x2 = e2.getX();
            float y2 = e2.getY();
            Matrix inverse2 = new Matrix();
            matrix.invert(inverse2);
            float[] pts = new float[2];
            inverse2.mapPoints(pts, new float[]{x2, y2});
            currentStroke.addPoint(new PointF(pts[0], pts[1]));
            return true;
        }
        Matrix renderMatrix = document.computeRenderMatrix(s);
        // The switch uses the resolved value of touchMode; any other value changes nothing but
        // still returns true.
        switch (ModeResolver.resolve(touchMode))
        {
        case 2:
            float touchX = e2.getX();
            float touchY = e2.getY();
            Matrix inverse = new Matrix();
            renderMatrix.invert(inverse);
            float[] touchPts = new float[2];
            inverse.mapPoints(touchPts, new float[]{touchX, touchY});
            PointF touch = new PointF(touchPts[0], touchPts[1]);
            Matrix userMatrix = new Matrix();
            userMatrix.postConcat(transform);
            RectF rectF = getBounds();
            float[] cornerPts = new float[2];
            userMatrix.mapPoints(cornerPts, new float[]{rectF.right, rectF.bottom});
            PointF corner = new PointF(cornerPts[0], cornerPts[1]);
            float width = rectF.left + (rectF.width() / 2.0f);
            float height = rectF.top + (rectF.height() / 2.0f);
            float[] centerPts = new float[2];
            userMatrix.mapPoints(centerPts, new float[]{width, height});
            PointF center = new PointF(centerPts[0], centerPts[1]);
            // The touch point and the transformed bottom-right corner and bounds center are all in
            // page units. The scale and the turn make the corner follow the finger: with center
            // (0,0), corner (10,0) and touch (0,20), the scale is 2 and the angle is 90 degrees.
            float scale = (float) (distance(touch, center) / distance(corner, center));
            float angle = (float) (angle(touch, center) - angle(corner, center));
            transform.postScale(scale, scale, center.x, center.y);
            transform.postRotate(angle, center.x, center.y);
            break;
        case 4:
            float[] values = new float[9];
            renderMatrix.getValues(values);
            // The scroll distance in pixels is divided by the render scale along each axis, using
            // the first column for x and the second for y; 30 pixels at scale 3 gives 10 page
            // units.
            float dx = (float) (((double) distanceX) / Math.sqrt((values[0] * values[0]) + (values[3] * values[3])));
            float[] values2 = new float[9];
            renderMatrix.getValues(values2);
            float dy = (float) (((double) distanceY) / Math.sqrt((values2[4] * values2[4]) + (values2[1] * values2[1])));
            transform.postTranslate(dx, dy);
            break;
        }
        return true;
    }

    @Override
    public void onRotate(float x, float y, float rotationDegrees, PageDocument document, StickerRenderState s)
    {
        if (mode == 1)
        {
            return;
        }
        Matrix matrix = document.computeRenderMatrix(s);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] pts = new float[2];
        inverse.mapPoints(pts, new float[]{x, y});
        PointF pivot = new PointF(pts[0], pts[1]);
        // rotationDegrees is treated as a running total for the gesture, and only the change since
        // the last applied value is used. Changes of 0.01 degrees or less are skipped without
        // updating rotation, so small steps add up until they pass the threshold.
        float delta = rotationDegrees - rotation;
        if (((double) Math.abs(delta)) > 0.01d)
        {
            transform.postRotate(-delta, pivot.x, pivot.y);
            rotation = rotationDegrees;
        }
    }

    @Override
    public void onPointerDown(PageDocument document, StickerRenderState s)
    {
        if (mode == 1)
        {
            return;
        }
        // Lets the next onRotate measure its change from zero.
        rotation = 0.0f;
    }

    @Override
    public void onPointerUp(PageDocument document, StickerRenderState s)
    {
    }

    @Override
    public void onScale(float x, float y, float scale, PageDocument document, StickerRenderState s)
    {
        if (mode == 1)
        {
            return;
        }
        Matrix matrix = document.computeRenderMatrix(s);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] pts = new float[2];
        inverse.mapPoints(pts, new float[]{x, y});
        PointF pivot = new PointF(pts[0], pts[1]);
        // Each call's factor compounds onto the transform, pivoting at the gesture point in page
        // units.
        transform.postScale(scale, scale, pivot.x, pivot.y);
    }

    @Override
    public void onSingleTap(PageDocument document, StickerRenderState s)
    {
        // On a resolved value of 1 the layer removes itself from the document and clears the
        // host's layer tab when a host is set; on 3 it adds an offset copy; on 4 it selects itself
        // if unselected and otherwise clears the selection.
        switch (ModeResolver.resolve(touchMode))
        {
        case 1:
            document.layers.remove(this);
            if (document.host != null)
            {
                ((EditAccountsActivity) document.host).showLayerTab(null);
                return;
            }
            return;
        case 3:
            copyLayer(document, s);
            return;
        case 4:
            document.selectLayer(!selected ? this : null);
            return;
        default:
            return;
        }
    }

    @Override
    public void onTouchUp(PageDocument document, StickerRenderState s)
    {
        if (currentStroke != null)
        {
            // The finished stroke joins the stack only now, which makes it available to undo and
            // to saving.
            strokes.push(currentStroke);
        }
        currentStroke = null;
    }

    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;
        if (!selected)
        {
            // Deselecting always returns the layer to editing mode, and only the brush constructor
            // sets mode 1.
            mode = 2;
        }
    }

    @Override
    public void toJson(JSONObject layerJSON, ImageUriLogger imageUriLogger) throws JSONException
    {
        // currentStroke is not written, only the strokes already pushed.
        layerJSON.put("type", "HandwritingLayer");
        JSONArray pathsArray = new JSONArray();
        for (StrokePath stroke : strokes)
        {
            JSONObject pathJSON = new JSONObject();
            stroke.toJson(pathJSON, imageUriLogger);
            pathsArray.put(pathJSON);
        }
        layerJSON.put("paths", pathsArray);
        float[] matrixValues = new float[9];
        // Matrix.getValues gives the nine values in row-major order.
        transform.getValues(matrixValues);
        JSONArray transformArray = new JSONArray();
        for (float value : matrixValues)
        {
            transformArray.put(value);
        }
        layerJSON.put("userMatrix", transformArray);
    }

    /**
     * Union of the bounds of every stroke; with no strokes it returns an empty RectF of all zeros.
     * Bounds (0,0,10,10) and (5,-5,20,8) give (0,-5,20,10).
     */
    public RectF getBounds()
    {
        RectF rect = new RectF();
        int i = 0;
        while (i < strokes.size())
        {
            RectF rectF = strokes.get(i).getBounds();
            if (i == 0)
            {
                rect = rectF;
            }
            else
            {
                if (rectF.left < rect.left)
                {
                    rect.left = rectF.left;
                }
                if (rectF.top < rect.top)
                {
                    rect.top = rectF.top;
                }
                if (rectF.right > rect.right)
                {
                    rect.right = rectF.right;
                }
                if (rectF.bottom > rect.bottom)
                {
                    rect.bottom = rectF.bottom;
                }
            }
            i++;
        }
        return rect;
    }

    /**
     * Redo only holds strokes taken off by undo; hitTestSelected clears it when a new gesture starts.
     */
    public void redo()
    {
        if (!undoneStrokes.empty())
        {
            // Pushes back the most recently undone stroke, so undo then redo restores the original
            // order.
            strokes.push(undoneStrokes.pop());
        }
    }

    public void undo()
    {
        // Moves the newest stroke to undoneStrokes; an empty stack does nothing.
        if (!strokes.empty())
        {
            undoneStrokes.push(strokes.pop());
        }
    }

    // maps a 0..100 slider value to a width for the current brush style
    public void setBrushSize(int progress)
    {
        // Progress 100 gives 0.05 + 0.025 = 0.075 for ElementBrushStyle, 0.1 + 0.025 = 0.125 for
        // TapeStyle, and 0.095 + 0.005 = 0.1 for pen and straight-line styles. Any other style,
        // including a null brushStyle, for which each instanceof is false, is left unchanged.
        float f = 0.005f;
        float size;
        if (brushStyle instanceof ElementBrushStyle)
        {
            f = 0.025f;
            size = (progress / 100.0f) / 20.0f;
        }
        else if (brushStyle instanceof TapeStyle)
        {
            f = 0.025f;
            size = (progress / 100.0f) / 10.0f;
        }
        else if (!(brushStyle instanceof PenBrushStyle) && !(brushStyle instanceof StraightLineStyle))
        {
            return;
        }
        else
        {
            size = progress * 0.00095f;
        }
        brushStyle.setWidth(size + f);
    }

    public final double angle(PointF pointF, PointF pointF2)
    {
        // The direction in degrees, from -180 to 180, of the vector from the second point to the
        // first.
        return Math.toDegrees(Math.atan2(pointF.y - pointF2.y, pointF.x - pointF2.x));
    }

    public final double distance(PointF pointF, PointF pointF2)
    {
        double dx = pointF.x - pointF2.x;
        double dy = pointF.y - pointF2.y;
        return Math.sqrt(dy * dy + dx * dx);
    }
}
