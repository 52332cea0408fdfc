/*
 * Holds one freehand pen stroke as a list of page-unit points and turns it into a smoothed path
 * for drawing, for bounds and for saving. Points arrive through addPoint, and draw and getBounds
 * each rebuild a path from the whole list, joining consecutive points with quadratic curves.
 * toJson writes the width, the color and the points as strings.
 */
package app.annotation.brush;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.imageuri.ImageUriLogger;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.sticker.render.source.RenderTarget;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrushStroke extends StrokePath
{
    /**
     * The stroke style is set once by initPaint, but draw overwrites the color and width from the
     * fields on every call, so the red set there does not outlast the first draw.
     */
    public final Paint paint = new Paint();
    public int color;
    public float width;
    /**
     * Page-unit points in the order they were added; both draw and getBounds walk this list from
     * the start.
     */
    public ArrayList<PointF> points = new ArrayList<PointF>();
    public final Path path = new Path();

    /**
     * Scratch value for draw: it holds the previous point while the path is built, and after
     * drawing a non-empty list it is that list's last point.
     */
    public PointF lastPoint = new PointF();

    /**
     * Leaves width and color at 0, and draw applies those values unless the fields are set
     * afterwards.
     */
    public BrushStroke()
    {
        initPaint();
    }

    public BrushStroke(float width, int color)
    {
        this.width = width;
        this.color = color;
        initPaint();
    }

    @Override
    public void addPoint(PointF p)
    {
        points.add(p);
    }

    @Override
    public void draw(Canvas canvas, PageDocument document, StickerRenderState s, int flags, RenderTarget renderTarget)
    {
        // The path is rebuilt from scratch on each call, so points added since the last draw are
        // always included.
        path.reset();
        for (int i = 0; i < points.size(); i++)
        {
            PointF p = points.get(i);
            float px = p.x;
            float py = p.y;
            if (i == 0)
            {
                path.moveTo(px, py);
            }
            else
            {
                // Each segment uses the midpoint of the previous and current points as its control
                // point and ends on the current point; with previous (0,0) and current (10,4) the
                // control point is (5,2).
                path.quadTo((lastPoint.x + px) / 2, (lastPoint.y + py) / 2, px, py);
            }
            lastPoint = p;
        }
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }

    @Override
    public RectF getBounds()
    {
        // Rebuilds the same curves as draw in a local path, leaving the shared path and the
        // lastPoint field untouched.
        Path path = new Path();
        PointF lastPoint = null;
        PointF p = null;
        for (PointF p2 : points)
        {
            p = p2;
            if (lastPoint == null)
            {
                path.moveTo(p.x, p.y);
            }
            else
            {
                path.quadTo((p.x + lastPoint.x) / 2, (p.y + lastPoint.y) / 2, p.x, p.y);
            }
            lastPoint = p;
        }
        path.close();
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        // The exact curve bounds are grown by the full width on every side; points (0,0) and
        // (10,0) at width 2 give (-2,-2,12,2).
        rectF.left -= width;
        rectF.right += width;
        rectF.top -= width;
        rectF.bottom += width;
        return rectF;
    }

    /**
     * Points are written as "x,y" strings with a decimal point, whatever the device locale.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void toJson(JSONObject handwrittenPathJSON, ImageUriLogger imageUriLogger) throws JSONException
    {
        handwrittenPathJSON.put("type", "BrushHandwritingPath");
        handwrittenPathJSON.put("brushSize", width);
        handwrittenPathJSON.put("brushColor", color);
        JSONArray pointsArray = new JSONArray();
        for (PointF point : points)
        {
            // %f gives six decimals, so the point (1.5, 2) is written as "1.500000,2.000000".
            pointsArray.put(String.format(Locale.US, "%f,%f", point.x, point.y));
        }
        handwrittenPathJSON.put("points", pointsArray);
    }

    /**
     * Called by both constructors; sets the stroke-only style and the round caps and joins that
     * draw relies on.
     */
    public void initPaint()
    {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.RED);
    }

}
