/*
 * Computes and paints the curl for one touch position. The caller sets the corner through onTouch
 * and startAnimation and feeds positions through drag. It then calls calcPoints to rebuild the
 * fold points and the three paths, and draws with the four draw methods, which clip to those
 * paths. touchPoint, touchX, touchY, direction, viewWidth and viewHeight come from PageAnimation.
 * All methods share the point and path fields, so each draw shows the state left by the last
 * calcPoints.
 */
package app.notebook.core.pageturn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.Shader;

import app.pageturn.PageAnimation;

/**
 * The book's page curl. The turned corner is folded over along the perpendicular bisector of the
 * touch point and the corner; the fold's two edges are quadratic bezier curves. Direction 2 turns to
 * the next page (the current page curls away), 3 back (the previous page, in the next bitmap, comes
 * back over the current one). Always turns from the right edge.
 */
public class SimulationPageAnimation extends PageAnimation {
    /** The view's diagonal. */
    public float maxLength;
    /** Where the gesture started. */
    public int startX;
    public int startY;
    /** The corner being turned (0 or the view's width, 0 or its height). */
    public int cornerX;
    public int cornerY;

    // The fold: on the corner's horizontal edge (1) and vertical edge (2), where each curved edge
    // starts, its control point, its middle (vertex) and where it meets the touch point's lines.
    public final PointF start1 = new PointF();
    public final PointF control1 = new PointF();
    public final PointF vertex1 = new PointF();
    public final PointF end1 = new PointF();
    public final PointF start2 = new PointF();
    public final PointF control2 = new PointF();
    public final PointF vertex2 = new PointF();
    public final PointF end2 = new PointF();
    public float middleX;
    public float middleY;
    public float touchToCornerDis;

    /** The turned part of the page: the page beneath plus the folded back. */
    public final Path turnedPath = new Path();
    /** The part of the turned area where the page beneath shows. */
    public final Path nextPath = new Path();
    /** The folded back. */
    public final Path backPath = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    /** The back of a page shows its content faded. */
    public final ColorMatrixColorFilter backFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
            0.4f, 0, 0, 0, 150,
            0, 0.4f, 0, 0, 150,
            0, 0, 0.4f, 0, 150,
            0, 0, 0, 1, 0}));

    public SimulationPageAnimation(Bitmap currentPage, Bitmap nextPage, int width, int height) {
        super(currentPage, nextPage, width, height);
        cornerX = width;
        cornerY = height;
    }

    /** A gesture starts: the corner nearest to it is the one to turn. */
    public void onTouch(int x, int y) {
        // Picks the quadrant of the touch. For example, a touch at (700, 300) on a 1080x1920 view
        // gives corner (1080, 0), the top right, since 700 > 540 and 300 <= 960.
        cornerX = x <= viewWidth / 2 ? 0 : viewWidth;
        cornerY = y <= viewHeight / 2 ? 0 : viewHeight;
    }

    /** The turn's direction is known: the right edge turns; going back it turns along the bottom. */
    @Override
    public void startAnimation(int direction) {
        // cornerY keeps what onTouch chose when turning forward; going back always uses the
        // bottom-right corner.
        this.direction = direction;
        cornerX = viewWidth;
        if (direction == 3) {
            cornerY = viewHeight;
        }
    }

    /** A gesture started in the middle third of the height (or going back) turns the page flat. */
    @Override
    public void drag(float x, float y) {
        touchX = x;
        touchY = y;
        // Putting touchY on the corner's horizontal edge makes the fold line vertical, so the page
        // turns flat. On a 1920-high view the middle third is a start between 640 and 1280. At the
        // bottom, calcPoints then moves the point to viewHeight - 1.
        if (direction == 3 || (startY > viewHeight / 3 && startY < viewHeight * 2 / 3)) {
            touchY = cornerY == 0 ? 1 : viewHeight;
        }
        touchPoint.set(touchX, touchY);
    }

    /** Computes the fold from the touch point and the corner. */
    public void calcPoints() {
        float x = touchPoint.x;
        float y = touchPoint.y;
        // keep away from the corner's own lines, where the fold has no direction
        if (Math.abs(cornerX - x) < 1) {
            // For example, with cornerX 1080, x = 1079.5 moves to 1079. Without this, middleX
            // would equal cornerX and calcFold would divide by zero.
            x = cornerX == 0 ? 1 : cornerX - 1;
        }
        if (Math.abs(cornerY - y) < 1) {
            // The same guard for y, which protects the division by cornerY - middleY in control2.
            y = cornerY == 0 ? 1 : cornerY - 1;
        }
        calcFold(x, y);
        // While the finger is on the page, the fold may not reach past the spine: pull the touch
        // point toward the corner until it doesn't.
        float reach = Math.abs(cornerX - start1.x);
        // Every fold point lies along a line from the corner scaled by the touch offset, so
        // scaling that offset by k scales reach by k too. For example, width 1000 and reach 1250
        // give k = 0.8, which moves the touch point to 80% of its distance from the corner, and
        // the new reach is exactly 1000.
        if (x > 0 && x < viewWidth && reach > viewWidth) {
            float k = viewWidth / reach;
            x = cornerX + (x - cornerX) * k;
            y = cornerY + (y - cornerY) * k;
            calcFold(x, y);
        }
        touchPoint.set(x, y);
        // This distance sets the shadow widths in the draw methods.
        touchToCornerDis = (float) Math.hypot(x - cornerX, y - cornerY);
        // Each end lies on the line from the touch point through its control point, where that
        // line meets the line start1–start2, so both curved edges end on that line.
        intersect(x, y, control1, start1, start2, end1);
        intersect(x, y, control2, start1, start2, end2);
        // A quadratic bezier's point at t = 0.5 is (start + 2·control + end) / 4, the middle of
        // each curved edge.
        vertex1.set((start1.x + 2 * control1.x + end1.x) / 4, (2 * control1.y + start1.y + end1.y) / 4);
        vertex2.set((start2.x + 2 * control2.x + end2.x) / 4, (2 * control2.y + start2.y + end2.y) / 4);

        // Encloses both nextPath and backPath, so clipping to it and to one of them keeps each
        // draw inside the curl's curved outline.
        turnedPath.reset();
        turnedPath.moveTo(start1.x, start1.y);
        turnedPath.quadTo(control1.x, control1.y, end1.x, end1.y);
        turnedPath.lineTo(x, y);
        turnedPath.lineTo(end2.x, end2.y);
        turnedPath.quadTo(control2.x, control2.y, start2.x, start2.y);
        turnedPath.lineTo(cornerX, cornerY);
        turnedPath.close();

        // nextPath and backPath share the edge vertex1–vertex2, so they split the turned area
        // along that line with no gap.
        nextPath.reset();
        nextPath.moveTo(start1.x, start1.y);
        nextPath.lineTo(vertex1.x, vertex1.y);
        nextPath.lineTo(vertex2.x, vertex2.y);
        nextPath.lineTo(start2.x, start2.y);
        nextPath.lineTo(cornerX, cornerY);
        nextPath.close();

        backPath.reset();
        backPath.moveTo(vertex2.x, vertex2.y);
        backPath.lineTo(vertex1.x, vertex1.y);
        backPath.lineTo(end1.x, end1.y);
        backPath.lineTo(x, y);
        backPath.lineTo(end2.x, end2.y);
        backPath.close();
    }

    /** The fold line crosses the corner's edges at the control points; the curls start half as far again. */
    public final void calcFold(float x, float y) {
        // For example, corner (1000, 1500) and touch (600, 1300) give middle (800, 1400). Then
        // control1.x = 800 - 100·100/200 = 750 and control2.y = 1400 - 200·200/100 = 1000. Then
        // start1.x = 750 - 250/2 = 625 and start2.y = 1000 - 500/2 = 750. Both control points lie
        // on the line through middle perpendicular to the touch–corner segment.
        middleX = (x + cornerX) / 2;
        middleY = (y + cornerY) / 2;
        control1.set(middleX - (cornerY - middleY) * (cornerY - middleY) / (cornerX - middleX), cornerY);
        control2.set(cornerX, middleY - (cornerX - middleX) * (cornerX - middleX) / (cornerY - middleY));
        start1.set(control1.x - (cornerX - control1.x) / 2, cornerY);
        start2.set(cornerX, control2.y - (cornerY - control2.y) / 2);
    }

    /** Where the line from (x, y) through p meets the line a-b. */
    public static void intersect(float x, float y, PointF p, PointF a, PointF b, PointF out) {
        float d1x = p.x - x;
        float d1y = p.y - y;
        float d2x = b.x - a.x;
        float d2y = b.y - a.y;
        // det is the cross product of the two directions; zero means the lines are parallel, and
        // out then falls back to p.
        float det = d1x * d2y - d1y * d2x;
        if (det == 0) {
            out.set(p);
            return;
        }
        // Solves (x, y) + t·d1 = a + s·d2 for t. For example, from (0, 0) through p (1, 1) against
        // a (2, 0), b (2, 4): d1 = (1, 1), d2 = (0, 4), det = 4, t = 8/4 = 2, so out = (2, 2).
        float t = ((a.x - x) * d2y - (a.y - y) * d2x) / det;
        out.set(x + t * d1x, y + t * d1y);
    }

    /** The page outside the turned area. */
    public void drawCurrentPageArea(Canvas canvas, Bitmap bitmap) {
        canvas.save();
        // DIFFERENCE keeps only what lies outside turnedPath, so the current page vanishes exactly
        // where the curl is.
        canvas.clipPath(turnedPath, Region.Op.DIFFERENCE);
        drawPage(canvas, bitmap, null);
        canvas.restore();
    }

    /** The page beneath, where the turn uncovers it, darker next to the curl. */
    public void drawNextPageAreaAndShadow(Canvas canvas, Bitmap bitmap) {
        canvas.save();
        // The two clips intersect, so nextPath's straight edges are trimmed to turnedPath's
        // curves.
        canvas.clipPath(turnedPath);
        canvas.clipPath(nextPath);
        drawPage(canvas, bitmap, null);
        float[] n = foldNormal();
        // The gradient runs from vertex1 toward the corner over a quarter of the touch–corner
        // distance (100 px for a distance of 400), fading to transparent. CLAMP keeps the rest of
        // the clip transparent.
        float width = touchToCornerDis / 4;
        shadowPaint.setShader(new LinearGradient(vertex1.x, vertex1.y, vertex1.x + n[0] * width, vertex1.y + n[1] * width,
                0x66000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawPaint(shadowPaint);
        canvas.restore();
    }

    /** The shadow the folded back casts on the current page, beyond the touch point. */
    public void drawCurrentPageShadow(Canvas canvas) {
        canvas.save();
        canvas.clipPath(turnedPath, Region.Op.DIFFERENCE);
        float[] n = foldNormal();
        float x = touchPoint.x;
        float y = touchPoint.y;
        // Capped at 30 px: a distance of 80 gives 20, and 400 gives 30. The gradient points away
        // from the corner, onto the visible current page.
        float width = Math.min(30, touchToCornerDis / 4);
        shadowPaint.setShader(new LinearGradient(x, y, x - n[0] * width, y - n[1] * width,
                0x44000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawPaint(shadowPaint);
        canvas.restore();
    }

    /** The folded back: the page mirrored across the fold, faded, darker at the fold. */
    public void drawCurrentBackArea(Canvas canvas, Bitmap bitmap) {
        float[] n = foldNormal();
        float nx = n[0];
        float ny = n[1];
        // Reflection across the fold line, whose unit normal is n and which passes through middle:
        // p' = (I - 2nnᵀ)p + 2(n·middle)n. With n = (1, 0) and middleX = 800, the corner's x of
        // 1000 maps to 600, the touch point's x.
        float dist = 2 * (middleX * nx + middleY * ny);
        matrix.setValues(new float[]{
                1 - 2 * nx * nx, -2 * nx * ny, dist * nx,
                -2 * nx * ny, 1 - 2 * ny * ny, dist * ny,
                0, 0, 1});
        canvas.save();
        canvas.clipPath(turnedPath);
        canvas.clipPath(backPath);
        drawPage(canvas, bitmap, matrix);
        // A darker band from the fold's middle back toward the touch point, a sixth of the
        // distance wide.
        float width = touchToCornerDis / 6;
        shadowPaint.setShader(new LinearGradient(middleX, middleY, middleX - nx * width, middleY - ny * width,
                0x33000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawPaint(shadowPaint);
        canvas.restore();
    }

    /** A page bitmap (white where there is none); with a matrix, the back of the page. */
    public final void drawPage(Canvas canvas, Bitmap bitmap, Matrix back) {
        // Under the back, white fills any part of the clip that the mirrored bitmap does not
        // cover; with no bitmap, the page is plain white.
        if (back != null || bitmap == null) {
            canvas.drawColor(Color.WHITE);
        }
        if (bitmap == null) {
            return;
        }
        if (back == null) {
            // The filter is reset because paint is shared with the back draw, which sets
            // backFilter.
            paint.setColorFilter(null);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            paint.setColorFilter(backFilter);
            canvas.drawBitmap(bitmap, back, paint);
        }
    }

    /** The unit vector from the fold's middle toward the corner. */
    public final float[] foldNormal() {
        // The fold is the perpendicular bisector of touch and corner, so middle-to-corner is its
        // normal. A zero length, with the touch on the corner, falls back to (1, 0).
        float dx = cornerX - middleX;
        float dy = cornerY - middleY;
        float len = (float) Math.hypot(dx, dy);
        if (len == 0) {
            return new float[]{1, 0};
        }
        return new float[]{dx / len, dy / len};
    }
}
