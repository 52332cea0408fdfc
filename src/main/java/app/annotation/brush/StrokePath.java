/*
 * Common contract for one stroke in a handwriting layer. Points are fed in through addPoint, and
 * the layer then draws each stroke, joins their bounds into one rectangle and saves each stroke to
 * its own JSON object. getElements lists the extra resources a stroke needs and by default returns
 * a new empty list.
 */
package app.annotation.brush;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import app.imageuri.ImageUriLogger;
import app.sticker.render.Element;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.sticker.render.source.RenderTarget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StrokePath
{
    public abstract void addPoint(PointF p);
    public abstract void draw(Canvas canvas, PageDocument document, StickerRenderState state, int flags, RenderTarget renderTarget);
    public abstract RectF getBounds();
    public abstract void toJson(JSONObject jsonObject, ImageUriLogger imageUriLogger) throws JSONException;

    public List<Element> getElements()
    {
        return new ArrayList<Element>();
    }
}
