/*
 * Wraps an ImageSource as a content item: it reports the source's size, draws it with an optional
 * horizontal mirror, and saves it as an image URI plus a flipped flag. When the source's cached
 * bitmap is smaller than the size it was last drawn at, getElements offers an IconLoader for it.
 * Copies share the same ImageSource, so its cached bitmap and drawn-size tracking are common to
 * every copy.
 */
package app.sticker.render.content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.sticker.render.ContentItem;
import app.sticker.render.Element;
import app.sticker.render.source.ImageSource;
import app.handwriting.icon.IconLoader;
import app.imageuri.ImageItemFactory;
import app.imageuri.ImageUriLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageContent extends ContentItem {
    public ImageSource image;
    public boolean flipped = false;

    public ImageContent() {
    }

    public ImageContent(ImageSource image) {
        this.image = image;
    }

    @Override
    public int draw(Canvas canvas, Paint paint, int flags, Context context) {
        Matrix matrix = new Matrix();
        // The mirror flips x and then shifts by the image width so the result stays in 0..width:
        // with width 200, x = 0 maps to 200 and x = 200 maps to 0.
        if (flipped) {
            matrix.postScale(-1, 1);
            matrix.postTranslate(image.width, 0);
        }
        // Passes through the source's status: 0 sharp enough, 1 drawn below the needed size, 2
        // nothing drawn.
        return image.drawTo(canvas, matrix, paint, flags, context);
    }

    @Override
    public List<Element> getElements() {
        List<Element> elements = new ArrayList<>();
        // An IconLoader is listed only while the source's cached bitmap is smaller than the size
        // it was drawn at.
        if(image.needsReload()) {
            elements.add(new IconLoader(image));
        }
        return elements;
    }

    @Override
    public int getHeight() {
        return image.height;
    }

    @Override
    public int getWidth() {
        return image.width;
    }

    @Override
    public void fromJson(JSONObject json, ImageItemFactory imageBin) throws JSONException {
        // getString and getBoolean throw JSONException when a key is missing, so both keys must be
        // present.
        this.image = imageBin.createImageItem(json.getString("image_uri"));
        flipped = json.getBoolean("flipped");
    }

    @Override
    public void toJson(JSONObject json, ImageUriLogger imageLogger) throws JSONException {
        json.put("type", "ImageContent");
        json.put("image_uri", imageLogger.resolveUri(image));
        json.put("flipped", flipped);
    }

    @Override
    public ContentItem copy() {
        // The ImageSource reference is shared, not duplicated.
        ImageContent content = new ImageContent(image);
        content.flipped = flipped;
        return content;
    }

    @Override
    public Object clone() {
        // Builds the copy the same way as copy() instead of calling super.clone().
        ImageContent content = new ImageContent(image);
        content.flipped = flipped;
        return content;
    }
}
