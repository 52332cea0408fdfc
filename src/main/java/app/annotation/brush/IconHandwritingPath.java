/*
 * Draws a stroke as a trail of icons, one per stored point, cycling through the icon list.
 * addPoint thins incoming points by distance, draw scales each icon to iconSize high and places it
 * at its point, getBounds pads the points' extent, and toJson writes the size, margin, icon URIs,
 * points and fixAxis.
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

public class IconHandwritingPath extends StrokePath {

    /**
     * Kept stroke points in drawing order; addPoint is the filter that decides which ones land
     * here.
     */
    public ArrayList<PointF> points = new ArrayList<>();

    /**
     * Icons are reused round-robin, so point i gets icons[i % size]; the list must be non-empty
     * whenever any point exists.
     */
    public ArrayList<ImageSource> icons = new ArrayList<>();

    public float iconSize = 0.05f;
    /**
     * Minimum distance a new point must exceed from the last kept point before it is stored.
     */
    public float iconMargin = 0.1f;

    public float horizontalMargin = 0.05f;

    // 1: icons are centered on their points; any other value anchors the icon's top-left corner
    public int fixAxis = 1;

    @Override
    public void draw(Canvas canvas, PageDocument pageDocument, StickerRenderState context, int flags,
                     RenderTarget source) {
        int iconIndex = 0;

        for (int i = 0; i < points.size(); i++) {
            PointF pointF = points.get(i);
            ImageSource iconSource = icons.get(iconIndex++ % icons.size());
            // Scales the icon so its height becomes iconSize: a 100-pixel-high icon with iconSize
            // 0.05 gets factor 0.0005, and its width scales by the same factor.
            float sizeFactor = iconSize / iconSource.height;
            Matrix matrix = new Matrix();
            matrix.postScale(sizeFactor, sizeFactor);

            float tx = pointF.x;
            float ty = pointF.y;
            // With fixAxis 1, point (0.5, 0.5) and iconSize 0.05, the icon's top-left corner goes
            // to (0.475, 0.475).
            if (fixAxis == 1) {
                tx -= iconSize / 2;
                ty -= iconSize / 2;
            }
            matrix.postTranslate(tx, ty);
            iconSource.drawTo(canvas, matrix, context.bitmapPaint, flags, context.context);
        }
    }

    @Override
    public void addPoint(PointF p) {
        // Compares against the last kept point, not the last offered one: with margin 0.1, offers
        // at x = 0, 0.05 and 0.12 keep 0 and 0.12.
        if (points.size() == 0 ||
                Math.abs(AppUtils.distance(p, points.get(points.size() - 1))) > iconMargin) {
            points.add(p);
        }
    }

    @Override
    public RectF getBounds() {
        Path path = new Path();
        PointF preP = null;
        for (PointF p : points) {
            if (preP == null) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
            preP = p;
        }
        path.close();

        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        rectF.left -= horizontalMargin;
        rectF.right += horizontalMargin;
        rectF.top -= iconSize;
        rectF.bottom += iconSize;

        return rectF;
    }

    @Override
    public List<Element> getElements() {
        ArrayList<Element> elements = new ArrayList<>();
        for (ImageSource iconSource : icons) {
            if (iconSource.needsReload()) {
                elements.add(new IconLoader(iconSource));
            }
        }
        return elements;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void toJson(JSONObject jsonObject, ImageUriLogger resolver) throws JSONException {
        jsonObject.put("type", "IconHandwritingPath");
        jsonObject.put("iconSize", iconSize);
        jsonObject.put("iconMargin", iconMargin);

        JSONArray jsonArray = new JSONArray();
        for (ImageSource iconSource : icons) {
            jsonArray.put(resolver.resolveUri(iconSource));
        }
        jsonObject.put("repeatIcons", jsonArray);

        jsonArray = new JSONArray();
        for (PointF pointF : points) {
            // Locale.US keeps a period as the decimal separator, and %f gives six decimals, so
            // (0.5, 0.25) becomes "0.500000,0.250000".
            jsonArray.put(String.format(Locale.US, "%f,%f", pointF.x, pointF.y));
        }
        jsonObject.put("points", jsonArray);
        jsonObject.put("fixAxis", fixAxis);
    }
}
