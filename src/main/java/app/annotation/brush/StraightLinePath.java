/*
 * Draws a single straight segment from the first point added to the latest one, optionally dashed.
 * addPoint fills the two endpoints, draw strokes them with the stored width and color, getBounds
 * returns a padded box around the segment, and toJson records width, color, dash flag and both
 * endpoints.
 */
package app.annotation.brush;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.imageuri.ImageUriLogger;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.sticker.render.source.RenderTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StraightLinePath extends StrokePath {

    public static final float DEFAULT_WIDTH = 0.01f;
    public static final float DEFAULT_WIDTH_TO_DOUBLE = 0.005f;

    public PointF startPoint = null;
    public PointF endPoint = null;

    /**
     * Its red color is only an initial value, because draw sets the stored color and width on it
     * before each line.
     */
    public final Paint paint = new Paint();

    public boolean enablePathEffect;
    public float strokeWidth;
    public int color;

    /**
     * Leaves strokeWidth, color and enablePathEffect at zero or false, and draw applies them as
     * they are.
     */
    public StraightLinePath() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
    }

    public StraightLinePath(float strokeWidth, int color, boolean enablePathEffect) {
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.enablePathEffect = enablePathEffect;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
    }

    @Override
    public void addPoint(PointF p) {
        // The first call fixes the start, and every later call replaces the end, so the line
        // follows the latest point.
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
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        if (enablePathEffect) {
            // Dashes and gaps are 0.015 each, in the same units as the points; once set, the
            // effect stays on this paint.
            paint.setPathEffect(new DashPathEffect(new float[]{0.015f, 0.015f}, 0f));
        }
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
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
            rectF.left -= strokeWidth;
            rectF.right += strokeWidth;
            rectF.top -= strokeWidth;
            rectF.bottom += strokeWidth;

            // Worked case: start (0, 0), end (0.4, 0.1) and width 0.01 give (-0.01, -0.01, 0.41,
            // 0.11); width 0.42 exceeds height 0.12, so top and bottom grow by 0.05 to (-0.01,
            // -0.06, 0.41, 0.16).
            if (rectF.width() > rectF.height()) {// pad the shorter side
                rectF.top -= 0.05;
                rectF.bottom += 0.05;
            } else {
                rectF.left -= 0.05;
                rectF.right += 0.05;
            }
        }

        return rectF;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void toJson(JSONObject jsonObject, ImageUriLogger resolver) throws JSONException {
        jsonObject.put("type", "StraightLineHandwritingPath");
        jsonObject.put("brushSize", strokeWidth);
        jsonObject.put("brushColor", color);
        jsonObject.put("enablePathEffect", enablePathEffect);

        List<PointF> pointFList = new ArrayList<>();
        // Both endpoints must be set before serializing, because each one is dereferenced for its
        // x and y.
        pointFList.add(startPoint);
        pointFList.add(endPoint);
        JSONArray jsonArray = new JSONArray();
        for (PointF pointF : pointFList) {
            jsonArray.put(String.format(Locale.US, "%f,%f", pointF.x, pointF.y));
        }
        jsonObject.put("points", jsonArray);
    }
}
