/*
 * Declares a drawable piece of content that can be written to and read back from JSON. It reports
 * its width and height, exposes its elements and can produce a copy of itself, while draw returns
 * an int whose meaning each subclass defines.
 */
package app.sticker.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.imageuri.ImageItemFactory;
import app.imageuri.ImageUriLogger;

public abstract class ContentItem {

    public abstract int draw(Canvas canvas, Paint paint, int transparent, Context context);

    public abstract void fromJson(JSONObject element, ImageItemFactory imageItemFactory) throws JSONException;

    public abstract void toJson(JSONObject element, ImageUriLogger imageUriLogger) throws JSONException;

    public abstract List<Element> getElements();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract ContentItem copy();

}
