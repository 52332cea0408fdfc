/*
 * Fills the whole canvas with one color and saves it as a type tag plus the color int.
 */
package app.sticker.render.background;

import android.graphics.Canvas;
import android.graphics.Color;

import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.sticker.render.source.RenderTarget;
import app.imageuri.ImageUriLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ColorBackground extends BackgroundLayer {
    public int color;

    /**
     * Leaves color at 0, which draw paints as opaque black.
     */
    public ColorBackground() {
    }

    public ColorBackground(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, PageDocument page, StickerRenderState state, RenderTarget target) {
        // The stored alpha is dropped and forced to 255, so 0x80FF0000 draws as opaque red, while
        // toJson still writes the full int.
        canvas.drawColor(Color.argb(255, Color.red(this.color), Color.green(this.color), Color.blue(this.color)));
    }

    @Override
    public void toJson(JSONObject json, ImageUriLogger imageLogger) throws JSONException {
        json.put("type", "ColorBackground");
        json.put("color", color);
    }
}
