/*
 * Empty type passed through the layers' draw calls; it carries no state.
 */
package app.sticker.render.source;

public class RenderTarget {
}
