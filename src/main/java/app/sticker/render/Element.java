/*
 * A unit of work that a layer exposes and that is applied with a Context.
 */
package app.sticker.render;

import android.content.Context;

public abstract class Element {
    public abstract void apply(Context context);
}
