/*
 * Renders an editable text box as a page layer and turns touch gestures into changes of its own
 * matrix or its text layout width. Every drawing and hit-testing path maps layer coordinates
 * through userMatrix first and then the page render matrix, so userMatrix outputs page coordinates
 * and gesture pivots are converted from canvas to page coordinates before use. hitTest and
 * hitTestSelected record the touched region in touchState, and onScroll and onSingleTap later read
 * that value through ModeResolver, so a hit test must run before the gesture it steers. toJson
 * writes the text attributes and the nine userMatrix values.
 */
package app.layer.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.view.MotionEvent;

import app.util.ModeResolver;
import app.image.MatrixWrapper;
import app.sticker.render.BaseLayer;
import app.sticker.render.Element;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.imageuri.ImageUriLogger;
import app.sticker.render.source.RenderTarget;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MutableTextLayer extends BaseLayer {

    // 触摸状态：1 未命中，2~5 四角手柄，6 文字区域
    public int touchState = 1;

    /**
     * 本 layer 专属的用户变换矩阵，叠加在页面渲染矩阵之上。
     */
    public Matrix userMatrix = new Matrix();

    // 上一次设置的绝对旋转角
    public float rotation = 0f;

    /**
     * Must be assigned before any draw, hit test, gesture or serialization call, since each of
     * them dereferences it without a null check.
     */
    public TextLayoutInfo textInfo;
    public Context context;
    // 启用的手柄位掩码
    public int handleMask = 14;

    public MutableTextLayer(Context context) {
        this.context = context;
    }

    @Override
    public List<Element> getElements() {
        // A fresh empty list on each call; the text is drawn from textInfo, not from elements.
        return new ArrayList<>();
    }

    // ─── 渲染 ────────────────────────────────────────────────────
    @Override
    public void draw(Canvas canvas, PageDocument page, StickerRenderState state, RenderTarget target) {
        // The outer save pairs with the final restore, so both concatenated matrices are dropped
        // before the next layer draws.
        canvas.save();

        // 1. 页面渲染矩阵
        canvas.concat(page.computeRenderMatrix(state));

        // 2. userMatrix（本 layer 用户操作变换）
        canvas.concat(userMatrix);

        // 3. 背景色与文字本体
        TextLayoutInfo info = textInfo;

        canvas.save();
        // Clipping in layer units after both matrices limits the background fill and any text
        // overflowing the box to the width × height rectangle, which follows the layer's rotation
        // and scale.
        canvas.clipRect(new Rect(0, 0, info.width, info.height));
        canvas.drawColor(info.backgroundColor);
        info.layout.draw(canvas);
        canvas.restore();

        canvas.restore();
    }

    // ─── 选中叠层（canvas 全局坐标）────────────────────────────
    @Override
    public void drawSelection(Canvas canvas, PageDocument page, StickerRenderState state, RenderTarget target) {
        // 先 userMatrix 再页面渲染矩阵，把 layer 坐标映射到画布坐标
        Matrix mat = new Matrix();
        // postConcat applies userMatrix first and the render matrix second, the same order as
        // draw, so these corners line up with the drawn text.
        mat.postConcat(userMatrix);
        mat.postConcat(page.computeRenderMatrix(state));
        MatrixWrapper matrixWrapper = new MatrixWrapper(mat);

        PointF leftTop    = matrixWrapper.mapPoint(0, 0);
        PointF rightTop   = matrixWrapper.mapPoint(textInfo.width, 0);
        PointF rightBottom = matrixWrapper.mapPoint(textInfo.width, textInfo.height);
        PointF leftBottom = matrixWrapper.mapPoint(0, textInfo.height);

        if (state.hasScaleFlag()) {
            // 线框
            canvas.drawLine( leftTop.x,    leftTop.y,    rightTop.x,    rightTop.y,    state.strokePaint);
            canvas.drawLine( rightTop.x,   rightTop.y,   rightBottom.x, rightBottom.y, state.strokePaint);
            canvas.drawLine( rightBottom.x, rightBottom.y, leftBottom.x, leftBottom.y,  state.strokePaint);
            canvas.drawLine( leftBottom.x,  leftBottom.y,  leftTop.x,   leftTop.y,     state.strokePaint);
            // 沿底边居中绘制提示文字
            float textLeft  = (float) ((textInfo.width - state.getTextPaint().measureText(state.getHintText()) / matrixWrapper.getScale()) / 2.0);
            PointF textLeftLayer  = new PointF(textLeft, textInfo.height);
            PointF u1 = matrixWrapper.mapPoint(textLeftLayer.x, textLeftLayer.y);
            PointF textRightLayer = new PointF(textInfo.width - textLeft, textInfo.height);
            PointF u2 = matrixWrapper.mapPoint(textRightLayer.x, textRightLayer.y);

            Path addPath = new Path();
            addPath.moveTo(u1.x, u1.y);
            addPath.lineTo(u2.x, u2.y);
            // A vertical offset of one line height (descent minus ascent) puts the hint below the
            // bottom edge, and drawing along the mapped path makes it tilt with the layer.
            canvas.drawTextOnPath(state.getHintText(), addPath, 0f, state.getTextPaint().descent() - state.getTextPaint().ascent(), state.getTextPaint());

        }


        // 4 角手柄
        if (state.hasRotateFlag()) {
            // Each bit enables one corner: 2 top-left, 8 top-right, 0x10 bottom-left, 4
            // bottom-right; the default mask 14 sets 2, 4 and 8, so the bottom-left icon stays
            // hidden unless the mask changes. Each icon is centred on its mapped corner.
            if ((handleMask & 2) != 0) {
                canvas.drawBitmap(state.backgroundBitmap, leftTop.x - state.backgroundBitmap.getWidth()/2.0f, leftTop.y - state.backgroundBitmap.getHeight()/2.0f, state.bitmapPaint);
            }
            if ((handleMask & 8) != 0) {
                canvas.drawBitmap(state.flipIconBitmap, rightTop.x - state.flipIconBitmap.getWidth()/2.0f, rightTop.y - state.flipIconBitmap.getHeight()/2.0f, state.bitmapPaint);
            }
            if ((handleMask & 0x10) != 0) {
                canvas.drawBitmap(state.iconBitmap, leftBottom.x - state.iconBitmap.getWidth()/2.0f, leftBottom.y - state.iconBitmap.getHeight()/2.0f, state.bitmapPaint);
            }
            if ((handleMask & 4) != 0) {
                canvas.drawBitmap(state.rotateIconBitmap, rightBottom.x - state.rotateIconBitmap.getWidth()/2.0f, rightBottom.y - state.rotateIconBitmap.getHeight()/2.0f, state.bitmapPaint);
            }
        }
    }

    // ─── 命中检测 ─────────────────────────────────────────────
    // 只检测文字区域
    @Override
    public boolean hitTest(float canvasX, float canvasY, PageDocument page, StickerRenderState state) {
        // While state flag 16 is set, no tap can hit this layer.
        if(state.hasFlag(16)) return false;
        Path rectPath = new Path();
        rectPath.addRect(0, 0, textInfo.width, textInfo.height, Path.Direction.CW);
        Matrix mat = new Matrix();
        mat.postConcat(userMatrix);
        mat.postConcat(page.computeRenderMatrix(state));
        Path transPath = new Path();
        rectPath.transform(mat, transPath);
        RectF transRectF = new RectF();
        // Region.setPath needs a clip region; rounding the exact bounds outward keeps the whole
        // rotated quadrilateral inside it, so the test follows the true shape rather than its
        // bounding box.
        transPath.computeBounds(transRectF, true);
        Region region = new Region();
        Rect rect = new Rect();
        transRectF.roundOut(rect);
        region.setPath(transPath, new Region(rect));

        // Coordinates are truncated to ints, e.g. 10.9 tests pixel 10. touchState is overwritten
        // on every call, hit or miss.
        boolean hit = region.contains((int)canvasX, (int)canvasY);
        touchState = hit ? 6 : 1;
        return hit;
    }

    @Override
    public boolean hitTestSelected(float canvasX, float canvasY, PageDocument page, StickerRenderState state) {
        Matrix mat = new Matrix();
        mat.postConcat(userMatrix);
        mat.postConcat(page.computeRenderMatrix(state));
        // One two-element array is mapped in place for each corner; p1 to p4 are the top-left,
        // top-right, bottom-right and bottom-left corners of the layer box.
        float[] values = new float[2];
        values[0] = 0;values[1] = 0;
        mat.mapPoints(values,values);
        PointF p1 = new PointF(values[0],values[1]);
        values[0] = textInfo.width;values[1] = 0;
        mat.mapPoints(values,values);
        PointF p2 = new PointF(values[0],values[1]);
        values[0] = textInfo.width;values[1] = textInfo.height;
        mat.mapPoints(values,values);
        PointF p3 = new PointF(values[0],values[1]);
        values[0] = 0;values[1] = textInfo.height;
        mat.mapPoints(values,values);
        PointF p4 = new PointF(values[0],values[1]);
        //检查手势是否点中四角手柄
        if(state.hasRotateFlag()){
            // Corners are checked bottom-right, top-left, top-right, bottom-left, and the first
            // box containing the touch wins, which decides overlaps on small layers. Each box
            // reaches a full icon width and height past the corner on every side, twice the drawn
            // size, e.g. a 40 px icon gives an 80 × 80 target.
            if((handleMask & 4) != 0 ){
                RectF rectF = new RectF(p3.x - state.rotateIconBitmap.getWidth(),
                        p3.y - state.rotateIconBitmap.getHeight(),
                        p3.x + state.rotateIconBitmap.getWidth(),
                        p3.y + state.rotateIconBitmap.getHeight());
                if(rectF.contains(canvasX,canvasY)){
                    touchState = 3;
                    return true;
                }
            }
            if((handleMask & 2) != 0 ){
                RectF rectF = new RectF(p1.x - state.backgroundBitmap.getWidth(),
                        p1.y - state.backgroundBitmap.getHeight(),
                        p1.x + state.backgroundBitmap.getWidth(),
                        p1.y + state.backgroundBitmap.getHeight());
                if(rectF.contains(canvasX,canvasY)){
                    touchState = 2;
                    return true;
                }
            }
            if((handleMask & 8) != 0 ){
                RectF rectF = new RectF(p2.x - state.flipIconBitmap.getWidth(),
                        p2.y - state.flipIconBitmap.getHeight(),
                        p2.x + state.flipIconBitmap.getWidth(),
                        p2.y + state.flipIconBitmap.getHeight());
                if(rectF.contains(canvasX,canvasY)){
                    touchState = 4;
                    return true;
                }
            }
            if((handleMask & 0x10) != 0 ){
                RectF rectF = new RectF(p4.x - state.iconBitmap.getWidth(),
                        p4.y - state.iconBitmap.getHeight(),
                        p4.x + state.iconBitmap.getWidth(),
                        p4.y + state.iconBitmap.getHeight());
                if(rectF.contains(canvasX,canvasY)){
                    touchState = 5;
                    return true;
                }
            }
        }
        // On a miss touchState keeps whatever the last hit test stored.
        return false;
    }

    // ─── 手势：拖动 ───────────────────────────────────────────
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float dx, float dy,
                                PageDocument page, StickerRenderState state) {
        // Only a selected layer reacts; otherwise false is returned and nothing changes.
        if(!selected) return false;
        Matrix mat = page.computeRenderMatrix(state);
        switch (ModeResolver.resolve(touchState)){
            case 5:{
                // 平移：按页面矩阵的缩放换算位移
                float[] values = new float[9];
                mat.getValues(values);
                // The length of each column of the page matrix is its scale along that axis, so
                // dividing converts a canvas drag into page units, e.g. a page drawn at scale 2
                // turns a 10 px drag into 5 before it is posted to userMatrix.
                float rx = values[0] * values[0] + values[3] * values[3];
                dx = (float) (dx / Math.sqrt(rx));
                values = new float[9];
                mat.getValues(values);
                float ry = values[4] * values[4] + values[1] * values[1];
                dy = (float) (dy / Math.sqrt(ry));
                userMatrix.postTranslate(dx, dy);
                break;
            }
            case 3:{
                // 调整文字排版宽度
                Matrix mat2 = new Matrix();
                mat2.postConcat(userMatrix);
                mat2.postConcat(mat);
                // The finger is mapped back through the inverse of the full layer-to-canvas
                // matrix, so point.x is in the layer's own unrotated, unscaled units when handed
                // to updateLayout.
                float x = e2.getX();
                float y = e2.getY();
                Matrix matF = new Matrix();
                mat2.invert(matF);;
                float[] values = new float[2];
                values[0] = x;values[1] = y;
                matF.mapPoints(values, values);
                PointF point = new PointF(values[0], values[1]);
                textInfo.updateLayout(point.x);
                break;
            }
            case 2:{
                float x = e2.getX();
                float y = e2.getY();
                Matrix matF = new Matrix();
                // Only the page matrix is inverted here, giving the finger in page coordinates,
                // the same space userMatrix maps into.
                mat.invert(matF);;
                float[] values = new float[2];
                values[0] = x;values[1] = y;
                matF.mapPoints(values, values);
                PointF p = new PointF(values[0], values[1]);
                //图层的边界
                Matrix mat2 = new Matrix();
                mat2.postConcat(userMatrix);

                values[0] = textInfo.width;values[1] = textInfo.height;
                mat2.mapPoints(values, values);
                PointF d1 = new PointF(values[0], values[1]);
                values[0] = textInfo.width/2.0f;values[1] = textInfo.height/2.0f;
                mat2.mapPoints(values, values);
                PointF dd = new PointF(values[0], values[1]);
                // The bottom-right corner and the centre are recomputed from the current
                // userMatrix on each event, so ratio and angle are relative to where the corner is
                // now and the corner follows the finger. Example: corner 50 units from the centre
                // at 0°, finger 100 units away at 30°, gives length 2 and degree 30, applied about
                // the centre.
                float length = (float) (distance(p, dd) / distance(d1, dd));
                float degree = (float) (angle(p,dd) - angle(d1, dd));
                //缩放
                userMatrix.postScale(length, length,dd.x,dd.y);
                //旋转
                userMatrix.postRotate(degree,dd.x,dd.y);


            }
        }
        // A selected layer returns true even when the resolved mode matches no case.
        return true;
    }

    // ─── 系统层操作：旋转 / 缩放 ────────────────────────────────
    // 枢轴点从画布坐标换算到页面坐标后再作用于 userMatrix

    @Override
    public void onRotate(float pivotCanvasX, float pivotCanvasY, float absoluteDegrees,
                         PageDocument page, StickerRenderState state) {
        // The pivot is converted to page coordinates because userMatrix outputs page coordinates,
        // so the rotation centres on the touched point whatever the page scale or offset.
        Matrix mat = page.computeRenderMatrix(state);
        Matrix matF = new Matrix();
        mat.invert(matF);
        float[] values = new float[2];
        values[0] = pivotCanvasX;values[1] = pivotCanvasY;
        matF.mapPoints(values, values);
        PointF p = new PointF(values[0], values[1]);

        // Only the change since the last applied angle is posted, with its sign reversed: going
        // from 10 to 25 degrees posts -15. Changes of 0.01 degree or less are skipped and rotation
        // is left as it was, so they add up until they pass the threshold.
        float deltaDegrees = absoluteDegrees - rotation;
        if (Math.abs(deltaDegrees) > 0.01) {
            userMatrix.postRotate(-deltaDegrees, p.x, p.y);
            rotation = absoluteDegrees;
        }
    }

    @Override
    public void onScale(float pivotCanvasX, float pivotCanvasY, float scaleFactor,
                        PageDocument page, StickerRenderState state) {
        Matrix mat = page.computeRenderMatrix(state);
        Matrix matF = new Matrix();
        mat.invert(matF);
        float[] values = new float[2];
        values[0] = pivotCanvasX;values[1] = pivotCanvasY;
        matF.mapPoints(values, values);
        PointF p = new PointF(values[0], values[1]);

        // scaleFactor multiplies the current size on each call rather than setting an absolute
        // scale, e.g. two calls of 1.1 enlarge the box by 1.21.
        userMatrix.postScale(scaleFactor, scaleFactor, p.x, p.y);
    }

    @Override
    public void onPointerDown(PageDocument page, StickerRenderState state) {
        // Only the reference angle is cleared and userMatrix is left as it is. The next onRotate
        // then measures its change from 0.
        this.rotation = 0f;
    }

    // ─── 手势结束 ─────────────────────────────────────────
    @Override
    public void onSingleTap(PageDocument page, StickerRenderState state) {
        // touchState is read as the latest hit test left it, through the same ModeResolver mapping
        // as onScroll; modes without a case do nothing.
        switch (ModeResolver.resolve(touchState)){
            case 1:
                // 左上角手柄：删除本 layer
                page.layers.remove(this);
                // A non-null host must be an EditAccountsActivity for this cast, and its layer tab
                // is shown with null.
                if(page.host != null){
                    ((EditAccountsActivity)page.host).showLayerTab(null);
                }
                break;

            case 4:
                notifyChanged(page);
                break;

            case 5:
                // When selected is true this clears the selection; otherwise this layer is
                // selected.
                page.selectLayer(selected?null:this);
                break;
        }
    }

    // ─── 序列化 ───────────────────────────────────────────────
    @Override
    public void toJson(JSONObject json, ImageUriLogger uriLogger) throws JSONException {
        json.put("type", "MutableTextLayer");
        JSONObject textJson = new JSONObject();
        textJson.put("text",          textInfo.text);
        textJson.put("textColor",     textInfo.color);
        textJson.put("bgColor",       textInfo.backgroundColor);
        textJson.put("textSize",      textInfo.textSize);
        textJson.put("fontsPath",     textInfo.fontPath);
        textJson.put("rectHeight",    textInfo.height);
        textJson.put("rectWidth",     textInfo.width);
        // The typeface is compared by reference with Typeface.DEFAULT, and the result is also
        // stored back into textInfo, so serializing changes defaultFontType.
        textInfo.defaultFontType = textInfo.typeface == Typeface.DEFAULT ? 1 : 0;
        textJson.put("defaultFontType", textInfo.defaultFontType);
        json.put("mutableTextInfo", textJson);

        // getValues fills the array row by row: scaleX, skewX, transX, skewY, scaleY, transY, then
        // the three perspective values.
        float arr[] = new float[9];
        userMatrix.getValues(arr);

        JSONArray jsonArray = new JSONArray();
        for (int i=0;i<9;i++){
            jsonArray.put(arr[i]);
        }
        json.put("userMatrix", jsonArray);
    }

    // 两点距离（供 onScroll 缩放使用）
    public final double distance(PointF p1, PointF p2) {
        // Plain Euclidean distance, e.g. (3, 4) and (0, 0) give 5.
        double dx = p1.x - p2.x, dy = p1.y - p2.y;
        return Math.sqrt(dy * dy + dx * dx);
    }

    // 两点角度（供 onScroll 旋转使用）
    public final double angle(PointF p1, PointF p2) {
        // Direction from p2 to p1 in degrees from atan2, between -180 and 180; with y growing
        // downward on the canvas, positive angles turn clockwise on screen.
        float dx = p1.x - p2.x, dy = p1.y - p2.y;
        return Math.toDegrees(Math.atan2(dy, dx));
    }

    public void notifyChanged(PageDocument page){
        // Without a listener the call has no effect.
        if(page.listener != null){

            page.listener.onMutableTextTapped(this);
        }
    }

    public void fitToRect(int left,int top ,float right, float bottom){

        // setRectToRect replaces the whole matrix, discarding earlier moves, scales and rotations,
        // and keeps the aspect ratio: a 200 × 100 box fitted into (0, 0, 400, 400) becomes 400 ×
        // 200 and is shifted 100 down to centre it.
        userMatrix.setRectToRect(new RectF(0, 0, textInfo.width, textInfo.height),
                new RectF(left,top,right,bottom), Matrix.ScaleToFit.CENTER);
    }

    public void translateY(float offsetY){
        // The offset is in page units because it is applied after the existing userMatrix
        // transforms.
        userMatrix.postTranslate(0,offsetY);
    }

    @Override
    public void onPointerUp(PageDocument page, StickerRenderState state) {

    }

    @Override
    public void onDoubleTap(PageDocument page, StickerRenderState state) {
        // A double tap anywhere on the layer reports it to the page listener, the same path as a
        // single tap that resolves to mode 4.
        notifyChanged(page);
    }
}
