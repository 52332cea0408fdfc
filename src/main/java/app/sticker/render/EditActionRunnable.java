/*
 * Runs as a task that gathers the elements of every layer on the page into one list, applies each
 * element with the stored Context, and then reports to the optional callback.
 */
package app.sticker.render;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

public final class EditActionRunnable implements Runnable {

    public final PageDocument owner;
    public final Context context;
    public final PageDocument.SaveCallback callback;

    public EditActionRunnable(PageDocument owner, Context context, PageDocument.SaveCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        Objects.requireNonNull(owner);
        ArrayList<Element> elements = new ArrayList<>();
        for (BaseLayer layer : owner.layers) {
            elements.addAll(layer.getElements());
        }
        for (Element e : elements) {
            e.apply(context);
        }
        if (callback != null) {
            // Always reports true, because an exception thrown by apply leaves run before this
            // point and the callback is never called.
            callback.onResult(true);
        }

    }
}
