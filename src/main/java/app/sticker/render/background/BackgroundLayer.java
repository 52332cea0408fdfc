/*
 * Abstract base shared by the page background layers; it adds nothing to BaseLayer.
 */
package app.sticker.render.background;

import app.sticker.render.BaseLayer;

public abstract class BackgroundLayer extends BaseLayer {
}
