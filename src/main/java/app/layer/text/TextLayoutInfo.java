/*
 * Holds a text block's content, font and colors, and builds a TextPaint and StaticLayout from
 * them. The constructor and clone both finish in applyStyle, which configures the paint and lays
 * out at the stored width. updateLayout later rewraps at a new width and writes the measured size
 * back.
 */
package app.layer.text;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class TextLayoutInfo {

    public String fontPath;
    public String text;
    public int color;
    public int backgroundColor;
    public float textSize;
    public int width;
    public int height;
    public Typeface typeface;
    public int defaultFontType;

    public final TextPaint paint = new TextPaint();
    public StaticLayout layout;

    public TextLayoutInfo() {

    }

    public TextLayoutInfo(
            Typeface typeface,
            String text, int colorRgb,
            int backgroundColor,
            String fontFilePath,
            float textSize,
            int width, int height
    ) {
        this.fontPath = fontFilePath;
        this.text = text;
        this.color = colorRgb;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
        this.width = width;
        this.height = height;
        //处理默认字体问题
        this.typeface = typeface;
        // Reference comparison: the value is 1 only when the exact Typeface.DEFAULT instance was
        // passed, otherwise 0.
        this.defaultFontType = (typeface == Typeface.DEFAULT ? 0x1 : 0x0);
        applyStyle();
    }

    public void updateLayout(float maxWidth) {
        // Widths narrower than one text size are ignored, so textSize 40 with maxWidth 30 leaves
        // layout, width and height unchanged.
        if (maxWidth < textSize) {
            return;
        }
        layout = new StaticLayout(
                text, paint, (int) maxWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        width = layout.getWidth();
        height = layout.getHeight();
    }

    @NonNull
    @Override
    public TextLayoutInfo clone() {
        TextLayoutInfo textLayoutInfo = new TextLayoutInfo();
        textLayoutInfo.fontPath = this.fontPath;
        textLayoutInfo.text = this.text;
        textLayoutInfo.color = this.color;
        textLayoutInfo.backgroundColor = this.backgroundColor;
        textLayoutInfo.textSize = this.textSize;
        textLayoutInfo.height = this.height;
        textLayoutInfo.width = this.width;
        textLayoutInfo.typeface = this.typeface;
        textLayoutInfo.defaultFontType = this.defaultFontType;

        // The copy gets its own paint and layout, rebuilt from the copied fields, instead of
        // sharing this instance's.
        textLayoutInfo.applyStyle();
        return textLayoutInfo;
    }

    public final void applyStyle() {
        // A font file path takes priority over typeface; if loading it throws, the paint keeps
        // whatever typeface it had.
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                Typeface fontTypeface = Typeface.createFromFile(fontPath);
                paint.setTypeface(fontTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            paint.setTypeface(typeface);
        }
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(color);
        // Wraps at the stored width, so the layout built in the constructor wraps at the width
        // passed in.
        layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }
}
