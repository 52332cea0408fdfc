/*
 * A sticker layer on a page: a ContentItem drawn through the layer's own matrix, which maps
 * content coordinates into page space, and then through the page's render matrix into screen
 * space. Touch handling has two stages. hitTest or hitTestSelected records in mode which part of
 * the layer was touched, and onScroll and onSingleTap later act on ModeResolver.resolve(mode).
 * Drags, pinches and rotations only change matrix, which draw, the hit tests and toJson all read.
 * Corner handles are chosen by bits in handleFlags and shown only while the state's rotate flag is
 * set.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import app.util.ModeResolver;
import app.imageuri.ImageUriLogger;
import app.sticker.render.BaseLayer;
import app.sticker.render.ContentItem;
import app.sticker.render.Element;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.sticker.render.content.ImageContent;
import app.sticker.render.source.RenderTarget;
import account.callbacks.AppUtils;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerLayer extends BaseLayer {

    /**
     * Content must be set before any drawing, hit test or gesture method runs; the no-argument
     * constructor leaves it null.
     */
    public ContentItem content;
    // 当前触摸命中的操作
    public int mode = 1;

    public StickerLayer() {
    }

    public StickerLayer(ContentItem content) {
        this.content = content;
    }

    /**
     * Maps content coordinates (0,0 to width,height) into page space. It is applied before the
     * page render matrix.
     */
    public Matrix matrix = new Matrix();
    /**
     * Last absolute rotation angle reported during the current gesture, so onRotate can apply only
     * the change since the previous event.
     */
    public float rotation = 0;

    // 显示哪些角上的控制柄（按位）
    public int handleFlags = 6;

    @Override
    public List<Element> getElements() {
        // Returns a new ArrayList, so callers can change the list without touching the content's
        // own list.
        return new ArrayList<>(content.getElements());
    }

    @Override
    public void draw(Canvas canvas, PageDocument page, StickerRenderState state,
                        RenderTarget render) {
        // The save/restore pair keeps the two concatenated matrices from leaking into later layers
        // drawn on the same canvas.
        canvas.save();
        canvas.concat(page.computeRenderMatrix(state));
        // Concatenating the render matrix first and the layer matrix second lets the content draw
        // in its own coordinates.
        canvas.concat(matrix);
        int flags = state.hasFlag(8) ? 2 : 0;
        // Image content draws with the bitmap paint and other content with the border paint. Alpha
        // is forced to 255 before and after, so the shared paint stays opaque.
        Paint paint = content instanceof ImageContent ? state.bitmapPaint : state.borderPaint;
        paint.setAlpha(255);
        content.draw(canvas, paint, flags, state.context);
        paint.setAlpha(255);
        canvas.restore();
    }

    @Override
    public void drawSelection(Canvas canvas, PageDocument page,
                               StickerRenderState state, RenderTarget render) {
        // postConcat applies the layer matrix first and the render matrix second, so each mapped
        // corner below is in screen coordinates.
        Matrix m = new Matrix();
        m.postConcat(matrix);
        m.postConcat(page.computeRenderMatrix(state));
        float[] ltF = new float[2];
        m.mapPoints(ltF, new float[]{0, 0});
        PointF lt = new PointF(ltF[0], ltF[1]);

        float[] rtF = new float[2];
        m.mapPoints(rtF, new float[]{content.getWidth(), 0});
        PointF rt = new PointF(rtF[0], rtF[1]);

        float[] rbF = new float[2];
        m.mapPoints(rbF, new float[]{content.getWidth(), content.getHeight()});
        PointF rb = new PointF(rbF[0], rbF[1]);

        float[] lbF = new float[2];
        m.mapPoints(lbF, new float[]{0, content.getHeight()});
        PointF lb = new PointF(lbF[0], lbF[1]);

        // The outline joins the four mapped corners, so it follows any rotation instead of drawing
        // an axis-aligned box.
        if (state.hasScaleFlag()) {
            canvas.drawLine(lt.x, lt.y, rt.x, rt.y, state.strokePaint);
            canvas.drawLine(rt.x, rt.y, rb.x, rb.y, state.strokePaint);
            canvas.drawLine(rb.x, rb.y, lb.x, lb.y, state.strokePaint);
            canvas.drawLine(lb.x, lb.y, lt.x, lt.y, state.strokePaint);
        }
        if (state.hasRotateFlag()) {
            if ((handleFlags & 2) != 0) {
                Bitmap bitmap = state.backgroundBitmap;
                // Each handle icon is centred on its corner by subtracting half the bitmap size.
                float x = lt.x - bitmap.getWidth() / 2f;
                float y = lt.y - bitmap.getHeight() / 2f;
                canvas.drawBitmap(bitmap, x, y, state.bitmapPaint);
            }
            if ((handleFlags & 8) != 0) {
                Bitmap bitmap = state.closeIconBitmap;
                float x = rt.x - bitmap.getWidth() / 2f;
                float y = rt.y - bitmap.getHeight() / 2f;
                canvas.drawBitmap(bitmap, x, y, state.bitmapPaint);
            }
            if ((handleFlags & 0x10) != 0) {
                Bitmap bitmap = content instanceof ImageContent ? state.overlayBitmap : state.iconBitmap;
                float x = lb.x - bitmap.getWidth() / 2f;
                float y = lb.y - bitmap.getHeight() / 2f;
                canvas.drawBitmap(bitmap, x, y, state.bitmapPaint);
            }
            if ((handleFlags & 4) != 0) {
                Bitmap bitmap = state.rotateIconBitmap;
                float x = rb.x - bitmap.getWidth() / 2f;
                float y = rb.y - bitmap.getHeight() / 2f;
                canvas.drawBitmap(bitmap, x, y, state.bitmapPaint);
            }
        }
    }

    @Override
    public boolean hitTest(float x, float y, PageDocument page, StickerRenderState state) {
        // State flag 16 turns off body hit testing completely.
        if (state.hasFlag(16)) return false;
        // The content rectangle is transformed as a path, so a rotated sticker is tested against
        // its true shape rather than its bounding box.
        Path path = new Path();
        path.addRect(0, 0, content.getWidth(), content.getHeight(), Path.Direction.CW);
        Matrix m = new Matrix();
        m.postConcat(matrix);
        m.postConcat(page.computeRenderMatrix(state));
        Path path2 = new Path();
        path.transform(m, path2);
        RectF rectF = new RectF();
        path2.computeBounds(rectF, true);
        Region region = new Region();
        Rect rect = new Rect();
        rectF.roundOut(rect);
        // Region.setPath needs a clip region. The rounded-out bounds of the path make sure none of
        // the shape is cut off.
        region.setPath(path2, new Region(rect));
        // The touch point is truncated to int before the test because Region works on integer
        // pixels.
        if (region.contains((int) x, (int) y)) {
            mode = 6;
            return true;
        }
        mode = 1;
        return false;
    }

    @Override
    public boolean hitTestSelected(float x, float y, PageDocument page, StickerRenderState state) {
        Matrix m = new Matrix();
        m.postConcat(matrix);
        m.postConcat(page.computeRenderMatrix(state));
        float[] ltF = new float[2];
        m.mapPoints(ltF, new float[]{0, 0});
        PointF lt = new PointF(ltF[0], ltF[1]);

        float[] rtF = new float[2];
        m.mapPoints(rtF, new float[]{content.getWidth(), 0});
        PointF rt = new PointF(rtF[0], rtF[1]);

        float[] rbF = new float[2];
        m.mapPoints(rbF, new float[]{content.getWidth(), content.getHeight()});
        PointF rb = new PointF(rbF[0], rbF[1]);

        float[] lbF = new float[2];
        m.mapPoints(lbF, new float[]{0, content.getHeight()});
        PointF lb = new PointF(lbF[0], lbF[1]);
        // Handles are tested in the order bottom-right, top-left, top-right, bottom-left, so where
        // hit boxes overlap the earlier handle wins. Each hit box reaches a full bitmap size on
        // every side of the corner, twice the size of the drawn icon. For example, a 40×40 icon
        // gets an 80×80 touch area.
        if (state.hasRotateFlag()) {
            if ((handleFlags & 4) != 0) {
                Bitmap bitmap = state.rotateIconBitmap;
                float left = rb.x - bitmap.getWidth();
                float top = rb.y - bitmap.getHeight();
                float right = rb.x + bitmap.getWidth();
                float bottom = rb.y + bitmap.getHeight();
                RectF rectF = new RectF(left, top, right, bottom);
                if (rectF.contains(x, y)) {
                    mode = 3;
                    return true;
                }
            }
            if ((handleFlags & 2) != 0) {
                Bitmap bitmap = state.backgroundBitmap;
                float left = lt.x - bitmap.getWidth();
                float top = lt.y - bitmap.getHeight();
                float right = lt.x + bitmap.getWidth();
                float bottom = lt.y + bitmap.getHeight();
                RectF rectF = new RectF(left, top, right, bottom);
                if (rectF.contains(x, y)) {
                    mode = 2;
                    return true;
                }
            }
            if ((handleFlags & 8) != 0) {
                Bitmap bitmap = state.closeIconBitmap;
                float left = rt.x - bitmap.getWidth();
                float top = rt.y - bitmap.getHeight();
                float right = rt.x + bitmap.getWidth();
                float bottom = rt.y + bitmap.getHeight();
                RectF rectF = new RectF(left, top, right, bottom);
                if (rectF.contains(x, y)) {
                    mode = 4;
                    return true;
                }
            }
            if ((handleFlags & 0x10) != 0) {
                Bitmap bitmap = content instanceof ImageContent ? state.overlayBitmap : state.iconBitmap;
                float left = lb.x - bitmap.getWidth();
                float top = lb.y - bitmap.getHeight();
                float right = lb.x + bitmap.getWidth();
                float bottom = lb.y + bitmap.getHeight();
                RectF rectF = new RectF(left, top, right, bottom);
                if (rectF.contains(x, y)) {
                    mode = 5;
                    return true;
                }
            }
        }
        return false;
    }

    // 拖动：平移或缩放旋转图层
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, PageDocument page, StickerRenderState state) {
        // Unselected layers ignore drags, and the false return reports that the scroll was not
        // consumed.
        if (!selected) {
            return false;
        }
        Matrix renderMatrix = page.computeRenderMatrix(state);
        switch (ModeResolver.resolve(mode)) {
            case 5:// 移动
                float[] values = new float[9];
                renderMatrix.getValues(values);
                // sqrt(a² + c²) of the render matrix is its x scale even under rotation. Dividing
                // by it turns a screen distance into page units. For example, a render scale of 2
                // turns a 10 px drag into a 5 unit translation.
                float scaleX = values[0] * values[0];
                float skewY = values[3] * values[3];
                float mapDistanceX = Double.valueOf(distanceX / Math.sqrt(scaleX + skewY)).floatValue();
                float[] values1 = new float[9];
                renderMatrix.getValues(values1);
                float scaleY = values1[4] * values1[4];
                float skewX = values1[1] * values1[1];
                float mapDistanceY = Double.valueOf(distanceY / Math.sqrt(scaleY + skewX)).floatValue();
                matrix.postTranslate(mapDistanceX, mapDistanceY);
                break;
            case 2:// 缩放 旋转
                float xB = e2.getX();
                float yB = e2.getY();
                Matrix matrixG = new Matrix();
                // The finger position is moved from screen space into page space, where matrix
                // works.
                renderMatrix.invert(matrixG);
                float[] xyB = new float[]{xB, yB};
                matrixG.mapPoints(xyB);
                PointF PB = new PointF(xyB[0], xyB[1]);
                Matrix w = new Matrix();
                w.postConcat(matrix);
                float xA = content.getWidth();
                float yA = content.getHeight();
                float[] xyA = new float[]{xA, yA};
                // PA is the content's bottom-right corner in page space and P0 its centre. P0
                // stays fixed while the corner is pulled toward the finger.
                w.mapPoints(xyA);
                PointF PA = new PointF(xyA[0], xyA[1]);
                // 不变的点
                float xA2 = content.getWidth() / 2;
                float yA2 = content.getHeight() / 2;
                float[] xyA2 = new float[]{xA2, yA2};
                w.mapPoints(xyA2);
                PointF P0 = new PointF(xyA2[0], xyA2[1]);

                double distanceAB = distance(PB, P0);
                double distanceA2B2 = distance(PA, P0);
                // The ratio of finger-to-centre and corner-to-centre distances gives the scale,
                // and the difference of their angles gives the rotation. For example, a corner 100
                // units away at 0° and a finger 150 units away at 30° give a scale of 1.5 and a
                // rotation of 30°.
                float ratio = (float) (distanceAB / distanceA2B2);
                double startDegrees = angle(PB, P0);
                double endDegrees = angle(PA, P0);
                float degrees = (float) (startDegrees - endDegrees);
                // Both steps pivot on P0, so the centre of the sticker does not move.
                matrix.postScale(ratio, ratio, P0.x, P0.y);
                matrix.postRotate(degrees, P0.x, P0.y);
                break;
            default:
                break;
        }
        // Every selected layer reports the scroll as consumed, even when the resolved mode matches
        // no case.
        return true;
    }

    public void duplicate(PageDocument page, StickerRenderState state) {
        Matrix matrixG = new Matrix();
        matrixG.postConcat(matrix);
        matrixG.postConcat(page.computeRenderMatrix(state));
        float[] values = new float[9];
        matrixG.getValues(values);
        // ratio is the combined scale of layer and render matrices. Dividing 20 dp by it gives the
        // local offset that shows as about 20 dp on screen. For example, 40 px over a ratio of 2
        // gives 20.
        float scaleX = values[0] * values[0];
        float skewY = values[3] * values[3];
        float ratio = (float) Math.sqrt(scaleX + skewY);
        int offset = (int) (AppUtils.dpToPx(20f) / ratio);
        StickerLayer newLayer = new StickerLayer(content.copy());
        // setBounds to a rectangle of the same size sets a pure translation by offset.
        // Post-concatenating the original matrix then places the copy where the original is,
        // shifted in the original's local space.
        newLayer.setBounds(offset, offset, content.getWidth() + offset, content.getHeight() + offset);
        newLayer.matrix.postConcat(matrix);
        page.layers.add(newLayer);
        // The copy is added to the page and becomes the selected layer.
        page.selectLayer(newLayer);
    }

    public void toggleFlip(PageDocument page) {
        // Image content has its flipped flag toggled. Other content is handed to the page
        // listener, when there is one.
        if (content instanceof ImageContent) {
            ((ImageContent) content).flipped = !((ImageContent) content).flipped;
        } else if (page.listener != null) {
            page.listener.onStickerTapped(this);
        }
    }

    @Override
    public void onRotate(float x, float y, float rotationDegrees, PageDocument page,
                            StickerRenderState state) {
        Matrix renderMatrix = page.computeRenderMatrix(state);
        Matrix w2 = new Matrix();
        // The rotation focus point is mapped from screen space into page space and used as the
        // pivot.
        renderMatrix.invert(w2);
        float[] xy1 = new float[]{x, y};
        w2.mapPoints(xy1);
        PointF P05 = new PointF(xy1[0], xy1[1]);

        // The incoming angle is absolute for the gesture, so only the change since the last event
        // is applied, with its sign reversed. For example, going from 10° to 15° calls
        // postRotate(-5). Changes of 0.01° or less are skipped, and rotation is not updated for
        // them.
        float degrees2 = rotationDegrees - rotation;
        if (Math.abs(degrees2) > 0.01) {
            matrix.postRotate(-degrees2, P05.x, P05.y);
            rotation = rotationDegrees;
        }
    }

    @Override
    public void onScale(float x, float y, float dScale, PageDocument page,
                           StickerRenderState state) {
        Matrix renderMatrix = page.computeRenderMatrix(state);
        Matrix m = new Matrix();
        // The scale focus point is mapped from screen space into page space, so the point under
        // the fingers stays put.
        renderMatrix.invert(m);
        float[] xy1 = new float[]{x, y};
        m.mapPoints(xy1);
        PointF P05 = new PointF(xy1[0], xy1[1]);

        // dScale is an incremental factor, so each event multiplies onto the current scale.
        matrix.postScale(dScale, dScale, P05.x, P05.y);
    }

    @Override
    public void onPointerDown(PageDocument page, StickerRenderState state) {
        // Resetting here makes the absolute angles of each new gesture start from zero in
        // onRotate.
        rotation = 0;
    }

    @Override
    public void onPointerUp(PageDocument page, StickerRenderState state) {
    }

    @Override
    public void onSingleTap(PageDocument page, StickerRenderState state) {
        // The cases match ModeResolver.resolve(mode), not the raw mode value.
        switch (ModeResolver.resolve(mode)) {
            case 1:// 删除
                // After the layer is removed, the host, cast to EditAccountsActivity, has its
                // layer tab cleared by passing null.
                page.layers.remove(this);
                if (page.host != null) {
                    ((EditAccountsActivity) page.host).showLayerTab(null);
                }
                break;
            case 3: {// 复制
                duplicate(page, state);
                break;
            }
            case 4:
                toggleFlip(page);
                break;
            case 5:
                // Selects this layer when it is not selected and clears the selection when it is.
                page.selectLayer(!selected ? this : null);
                break;
            default:
                break;
        }
    }

    /**
     * Euclidean distance between two points, in whatever space both share.
     */
    public final double distance(PointF p1, PointF p2) {
        double width = p1.x - p2.x;
        double height = p1.y - p2.y;
        return java.lang.Math.sqrt(height * height + width * width);
    }

    /**
     * Direction from P0 to P in degrees, from -180 to 180. With y pointing down, angles grow
     * clockwise, which matches Matrix.postRotate.
     */
    public final double angle(PointF P, PointF P0) {
        return java.lang.Math.toDegrees(java.lang.Math.atan2(P.y - P0.y, P.x - P0.x));
    }

    @Override
    public void toJson(JSONObject json, ImageUriLogger logger) throws JSONException {
        json.put("type", "StickerLayer");
        JSONObject contentJson = new JSONObject();
        content.toJson(contentJson, logger);
        json.put("content", contentJson);
        float[] values = new float[9];
        // Only the layer's own matrix is saved, as nine values in Matrix.getValues order. The page
        // render matrix is not part of the saved data.
        matrix.getValues(values);
        JSONArray array = new JSONArray();
        for (int i = 0; i < 9; i++) {
            array.put(values[i]);
        }
        json.put("userMatrix", array);
    }

    public void setBounds(int left, int top, float right, float bottom) {
        // Replaces the whole matrix. ScaleToFit.CENTER keeps the aspect ratio and centres the
        // content in the target. For example, 100×50 content in (0,0,200,200) is scaled by 2 and
        // fills y 50 to 150.
        matrix.setRectToRect(new RectF(0, 0, content.getWidth(), content.getHeight()), new RectF(left, top, right, bottom), Matrix.ScaleToFit.CENTER);
    }

    public void translateY(float v) {
        // Post-translation moves the layer in page space, after its current scale and rotation.
        matrix.postTranslate(0, v);
    }
}
