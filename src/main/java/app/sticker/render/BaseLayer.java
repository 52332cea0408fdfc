/*
 * Defines a page layer that subclasses must be able to draw and write into a JSON object. Every
 * touch, gesture and selection hook here is an empty default or returns false, so a subclass
 * overrides only the events it handles. Each hook is handed the page and the shared render state
 * as arguments instead of keeping them in fields.
 */
package app.sticker.render;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.imageuri.ImageUriLogger;
import app.sticker.render.source.RenderTarget;

public abstract class BaseLayer {

    /**
     * Public and mutable, and setSelected only assigns it, so writing the field directly has the
     * same effect as calling setSelected.
     */
    public boolean selected = false;

    public abstract void draw(Canvas canvas, PageDocument page, StickerRenderState renderState, RenderTarget renderTarget);

    public void drawSelection(Canvas canvas, PageDocument page, StickerRenderState renderState, RenderTarget renderTarget) {

    }

    public void onPointerUp(PageDocument page, StickerRenderState renderState) {

    }

    public void onPointerDown(PageDocument page, StickerRenderState renderState) {

    }

    /**
     * Like hitTest and hitTestSelected, this returns false unless a subclass overrides it.
     */
    public boolean onScroll(MotionEvent start, MotionEvent stop, float diffX, float diffY, PageDocument page, StickerRenderState renderState) {
        return false;
    }

    public void onTouchUp(PageDocument page, StickerRenderState renderState) {

    }

    /**
     * The default false reports a miss for every point, whatever the coordinates.
     */
    public boolean hitTest(float x, float y, PageDocument page, StickerRenderState renderState) {
        return false;
    }

    public void onRotate(float x, float y, float degree, PageDocument page, StickerRenderState renderState) {

    }

    public boolean hitTestSelected(float x, float y, PageDocument page, StickerRenderState renderState) {
        return false;
    }

    public void onScale(float x, float y, float scale, PageDocument page, StickerRenderState renderState) {

    }

    public void onSingleTap(PageDocument page, StickerRenderState renderState) {

    }

    public void onDoubleTap(PageDocument page, StickerRenderState renderState) {

    }

    /**
     * Only stores the flag. It never calls onSingleTap or onPointerUp.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract void toJson(JSONObject data, ImageUriLogger logger) throws JSONException;

    /**
     * Returns a new empty list on each call, so EditActionRunnable gets nothing to apply from a
     * layer that does not override this, and callers may add to the list it gets.
     */
    public List<Element> getElements() {
        return new ArrayList<>();
    }

}
