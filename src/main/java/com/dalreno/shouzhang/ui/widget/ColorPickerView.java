/*
 * Keeps the colour as HSV plus alpha. Every panel rectangle is recomputed from the view's size,
 * padding, strip widths and spacing on each call, so drawing and touch always agree. onDraw paints
 * gradients and markers from that state. onTouchEvent picks a panel on the press, then pick maps
 * the finger's position back into hsv or alpha, redraws and reports getColor to the listener.
 */
package com.dalreno.shouzhang.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Free colour picker: a saturation/value square, then a hue strip and an alpha strip, side by side
 * and panelSpacing apart. Each change goes to the listener as an ARGB colour.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Gap in pixels between the square and the hue strip, and between the two strips.
     */
    public int panelSpacing = 30;
    /**
     * Strip widths in pixels; their setters trigger a redraw.
     */
    public int ALPHA_PANEL_WIDTH = 20;
    public int HUE_PANEL_WIDTH = 20;
    public OnColorChangedListener listener;

    // hue 0..360, saturation and value 0..1, alpha 0..255
    public final float[] hsv = {0f, 1f, 1f};
    public int alpha = 255;
    // the panel the current gesture started in: 0 square, 1 hue, 2 alpha, -1 none
    public int touchedPanel = -1;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
        markerPaint.setColor(Color.GRAY);
    }

    public void setPanelSpacing(int spacing) {
        panelSpacing = spacing;
        invalidate();
    }

    public void setALPHA_PANEL_WIDTH(int width) {
        ALPHA_PANEL_WIDTH = width;
        invalidate();
    }

    public void setHUE_PANEL_WIDTH(int width) {
        HUE_PANEL_WIDTH = width;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Combines the current alpha with hsv into one ARGB int.
     */
    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public RectF squareRect() {
        // The square takes whatever width the strips and two gaps leave. For example, width 400,
        // no padding, strips of 20 and spacing 30 give right = 400 - 20 - 20 - 60 = 300. Math.max
        // stops a narrow view from producing a negative width.
        float right = getWidth() - getPaddingRight() - ALPHA_PANEL_WIDTH - HUE_PANEL_WIDTH - 2 * panelSpacing;
        return new RectF(getPaddingLeft(), getPaddingTop(), Math.max(getPaddingLeft(), right), getHeight() - getPaddingBottom());
    }

    public RectF hueRect() {
        RectF square = squareRect();
        // Continuing the example, the hue strip spans 330 to 350 and the alpha strip spans 380 to
        // 400.
        float left = square.right + panelSpacing;
        return new RectF(left, square.top, left + HUE_PANEL_WIDTH, square.bottom);
    }

    public RectF alphaRect() {
        RectF hue = hueRect();
        float left = hue.right + panelSpacing;
        return new RectF(left, hue.top, left + ALPHA_PANEL_WIDTH, hue.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF square = squareRect();
        RectF hue = hueRect();
        RectF alphaPanel = alphaRect();
        // An empty square draws nothing at all, strips included.
        if (square.width() <= 0 || square.height() <= 0) {
            return;
        }
        int pureHue = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        // white to the pure hue across, then transparent to black down
        paint.setShader(new LinearGradient(square.left, 0, square.right, 0, Color.WHITE, pureHue, Shader.TileMode.CLAMP));
        canvas.drawRect(square, paint);
        // The second pass darkens towards the bottom, so the bottom edge is value 0.
        paint.setShader(new LinearGradient(0, square.top, 0, square.bottom, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(square, paint);

        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Seven stops from 360 down to 0 in steps of 60, so the top is hue 360 and the bottom
            // hue 0, matching pick's mapping.
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hue.top, 0, hue.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hue, paint);

        int opaque = Color.HSVToColor(255, hsv);
        // Masking off the alpha byte gives the same colour fully transparent at the bottom.
        paint.setShader(new LinearGradient(0, alphaPanel.top, 0, alphaPanel.bottom, opaque, opaque & 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(alphaPanel, paint);
        // Cleared so the marker rectangles and circle are not drawn with a leftover gradient.
        paint.setShader(null);

        // Saturation runs across and value is inverted downwards. For example, s = 0.5 and v = 1
        // put the circle at the middle of the top edge.
        canvas.drawCircle(square.left + hsv[1] * square.width(), square.top + (1f - hsv[2]) * square.height(), 12f, markerPaint);
        // Hue 180 lands halfway down; hue 360 sits at the top.
        float hueY = hue.top + (360f - hsv[0]) / 360f * hue.height();
        canvas.drawRect(hue.left, hueY - 3f, hue.right, hueY + 3f, markerPaint);
        // Alpha 255 sits at the top and 0 at the bottom, the reverse of how the y offset grows.
        float alphaY = alphaPanel.top + (255 - alpha) / 255f * alphaPanel.height();
        canvas.drawRect(alphaPanel.left, alphaY - 3f, alphaPanel.right, alphaY + 3f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The panel is fixed on the press, so a drag that leaves it keeps editing the same
                // panel, clamped at its edge.
                touchedPanel = squareRect().contains(x, y) ? 0 : hueRect().contains(x, y) ? 1 : alphaRect().contains(x, y) ? 2 : -1;
                // falls through: the press itself picks a colour
            case MotionEvent.ACTION_MOVE:
                if (touchedPanel == -1) {
                    // Returning false for a press outside every panel declines the gesture, so the
                    // view gets none of its later events.
                    return false;
                }
                pick(x, y);
                return true;
            default:
                // Up, cancel and any other action end the gesture.
                touchedPanel = -1;
                return true;
        }
    }

    public void pick(float x, float y) {
        if (touchedPanel == 0) {
            RectF square = squareRect();
            // Clamping pins the value to the edge when the finger goes past the square.
            hsv[1] = clamp((x - square.left) / square.width());
            hsv[2] = 1f - clamp((y - square.top) / square.height());
        } else if (touchedPanel == 1) {
            RectF hue = hueRect();
            // A touch a quarter of the way down gives 360 - 0.25 × 360 = 270.
            hsv[0] = 360f - clamp((y - hue.top) / hue.height()) * 360f;
        } else {
            // Reached only for panel 2, because onTouchEvent never calls pick with -1.
            RectF alphaPanel = alphaRect();
            // A touch halfway down gives 255 - 127.5 = 127.5, which rounds to 128.
            alpha = Math.round(255 - clamp((y - alphaPanel.top) / alphaPanel.height()) * 255);
        }
        // Redraws before notifying, so the listener sees the same colour the markers show.
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    public static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
