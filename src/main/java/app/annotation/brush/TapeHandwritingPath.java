/*
 * Draws a tape strip, one icon repeated edge to edge along the segment from the first point to the
 * latest. draw rotates the canvas to the segment's angle, clips to a strip iconSize high and lays
 * tiles along it. getBounds pads the segment by iconSize on every side, getElements requests a
 * reload of a stale icon, and toJson stores the size, icon URI and endpoints.
 */
package app.annotation.brush;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import account.callbacks.AppUtils;

import app.handwriting.icon.IconLoader;
import app.imageuri.ImageUriLogger;
import app.sticker.render.Element;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.sticker.render.source.ImageSource;
import app.sticker.render.source.RenderTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapeHandwritingPath extends StrokePath {

    public PointF startPoint = null;
    public PointF endPoint = null;

    public ImageSource icon;

    /**
     * Height of the strip; the two-argument constructor takes it from its second parameter.
     */
    public float iconSize = 0.05f;

    public TapeHandwritingPath() {
    }

    public TapeHandwritingPath(ImageSource icon, float iconWidth) {
        this.icon = icon;
        this.iconSize = iconWidth;
    }

    @Override
    public void addPoint(PointF p) {
        if (startPoint == null) {
            startPoint = p;
        } else {
            endPoint = p;
        }
    }

    @Override
    public void draw(Canvas canvas, PageDocument pageDocument, StickerRenderState context, int flags,
                     RenderTarget source) {
        if (startPoint == null || endPoint == null) {
            return;
        }

        float sizeFactor = iconSize / icon.height;
        // Each tile keeps the icon's aspect ratio: a 200×50 icon with iconSize 0.05 gives factor
        // 0.001 and tileWidth 0.2.
        float tileWidth = sizeFactor * icon.width;

        float xDiff = endPoint.x - startPoint.x;
        float yDiff = endPoint.y - startPoint.y;

        float rotateAngle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));
        float totalWidth = (float) AppUtils.distance(endPoint, startPoint);

        // The strip is laid out horizontally from the start point and centered on it vertically,
        // and the rotation below turns it onto the segment.
        float left = startPoint.x;
        float top = startPoint.y - iconSize / 2;
        float right = left + totalWidth;
        float bottom = top + iconSize;

        Matrix tileMatrix;
        Matrix matrix = new Matrix();
        // For start (0, 0) and end (0.3, 0.4), the angle is atan2(0.4, 0.3) ≈ 53.13° and
        // totalWidth is 0.5, so the strip spans x 0 to 0.5 before rotation.
        matrix.postRotate(rotateAngle, startPoint.x, startPoint.y);

        canvas.save();
        canvas.concat(matrix);
        // With tileWidth 0.2, tiles start at x 0, 0.2 and 0.4; the last one would reach 0.6, and
        // this clip cuts it at 0.5.
        canvas.clipRect(left, top, right, bottom);
        for (float tx = left; tx < right; tx += tileWidth) {
            tileMatrix = new Matrix();
            // CENTER fitting keeps the icon's aspect ratio inside each tile cell.
            tileMatrix.setRectToRect(
                    new RectF(0, 0, icon.width - 1, icon.height - 1),
                    new RectF(tx, top, tx + tileWidth, bottom),
                    Matrix.ScaleToFit.CENTER);

            icon.drawTo(canvas, tileMatrix, context.bitmapPaint, flags, context.context);
        }
        // Undoes the rotation and the clip so that later drawing on this canvas is unaffected.
        canvas.restore();
    }

    @Override
    public RectF getBounds() {
        RectF rectF = new RectF();
        if (startPoint != null && endPoint != null) {
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            path.lineTo(endPoint.x, endPoint.y);
            path.close();

            path.computeBounds(rectF, true);
            rectF.left -= iconSize;
            rectF.right += iconSize;
            rectF.top -= iconSize;
            rectF.bottom += iconSize;
        }

        return rectF;
    }

    @Override
    public List<Element> getElements() {
        ArrayList<Element> elements = new ArrayList<>();
        if (icon.needsReload()) {
            elements.add(new IconLoader(icon));
        }
        return elements;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void toJson(JSONObject jsonObject, ImageUriLogger resolver) throws JSONException {
        jsonObject.put("type", "TapeHandwritingPath");
        jsonObject.put("iconSize", iconSize);
        jsonObject.put("repeatIcon", resolver.resolveUri(icon));

        List<PointF> pointFList = new ArrayList<>();
        pointFList.add(startPoint);
        pointFList.add(endPoint);
        JSONArray jsonArray = new JSONArray();
        for (PointF pointF : pointFList) {
            jsonArray.put(String.format(Locale.US, "%f,%f", pointF.x, pointF.y));
        }
        jsonObject.put("points", jsonArray);
    }
}
