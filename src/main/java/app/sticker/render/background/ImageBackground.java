/*
 * Draws a content item as a page background that covers the whole page rectangle, scaled to fill
 * and centered, under the page's render matrix. The shared bitmap paint from the render state is
 * used, and state flag 8 decides whether the content may load a sharper bitmap while drawing.
 */
package app.sticker.render.background;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.sticker.render.ContentItem;
import app.sticker.render.Element;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.sticker.render.source.RenderTarget;
import app.imageuri.ImageUriLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageBackground extends BackgroundLayer {
    public ContentItem content;
    public int scale = 1;

    @Override
    public void draw(Canvas canvas, PageDocument page, StickerRenderState state, RenderTarget target) {
        // Saved here and restored at the end so the page and fit matrices do not carry over to
        // later layers.
        canvas.save();
        canvas.concat(page.computeRenderMatrix(state));
        Matrix matrix = new Matrix();
        RectF pageRect = page.getPageRect();
        // The larger ratio makes the content cover both sides: page 1000x500 with content 500x500
        // gives max(2, 1) = 2, so the content becomes 1000x1000 and the next step shifts it by (0,
        // -250) to center it.
        float scale = Math.max(pageRect.width() / content.getWidth(), pageRect.height() / content.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((pageRect.width() - content.getWidth() * scale) / 2, (pageRect.height() - content.getHeight() * scale) / 2);
        // Offsets are computed relative to the page, so the page origin is added last.
        matrix.postTranslate(pageRect.left, pageRect.top);
        canvas.concat(matrix);
        // state flag 8 lets the content reload its bitmap at the drawn size (content flag 2)
        int j = state.hasFlag(8) ? 2 : 0;
        Paint paint = state.bitmapPaint;
        // bitmapPaint is shared through the state, so alpha is pinned to 255 both before and after
        // drawing.
        paint.setAlpha(255);
        content.draw(canvas, paint, j, state.context);
        paint.setAlpha(255);
        canvas.restore();
    }

    @Override
    public void toJson(JSONObject json, ImageUriLogger imageLogger) throws JSONException {
        // Only the type tag is written; the content item is not serialized here.
        json.put("type", "ImageBackground");
    }

    public ImageBackground(ContentItem content) {
        this.content = content;
    }

    @Override
    public List<Element> getElements() {
        // A fresh list, so callers can change it without touching the content's own list.
        return new ArrayList<>(content.getElements());
    }
}
