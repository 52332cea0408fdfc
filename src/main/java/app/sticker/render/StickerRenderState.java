/*
 * Shared drawing state handed to each layer's draw call: the context, reusable paints, a default
 * size, icon bitmaps, a control bitmask and a rotation. The hint text and text paint are built
 * lazily on first request. The flag helpers test bits of controlFlags, which ImageBackground reads
 * through bit 8.
 */
package app.sticker.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.dalreno.shouzhang.R;

import b.c.a.b.i;

public class StickerRenderState {
    public final Context context;
    public final Paint borderPaint;
    public final Paint bitmapPaint;
    public String hintText;

    public Paint strokePaint;
    public TextPaint textPaint;

    public int defaultWidth = 1000;
    public int defaultHeight = 1000;

    public Bitmap backgroundBitmap;
    public Bitmap overlayBitmap;
    public Bitmap iconBitmap;

    public Bitmap closeIconBitmap;
    public Bitmap rotateIconBitmap;
    public Bitmap flipIconBitmap;

    /**
     * Defaults to 6, so hasRotateFlag and hasScaleFlag both start true while hasFlag(8) starts
     * false.
     */
    public int controlFlags = 2 | 4;
    public float rotation = 0;

    public StickerRenderState(Context context) {
        this.context = context;
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    /**
     * A null or empty value is refilled from the string resource on the call that finds it, so
     * clearing hintText restores the default text.
     */
    public String getHintText() {
        if (TextUtils.isEmpty(hintText)) {
            hintText = context.getString(R.string.edit_view_double_click_hint);
        }
        return hintText;
    }

    /**
     * Built once and then the same instance is returned, so changes callers make to it carry over
     * to later draws.
     */
    public TextPaint getTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(i.f(14.0F));
            textPaint.setColor(0xFFFF0000);
        }
        return textPaint;
    }

    /**
     * True when any bit of flag is set, so hasFlag(6) with controlFlags 2 is true.
     */
    public boolean hasFlag(int flag) {
        return (controlFlags & flag) != 0;
    }

    public boolean hasScaleFlag() {
        return hasFlag(4);
    }

    public boolean hasRotateFlag() {
        return hasFlag(2);
    }
}
