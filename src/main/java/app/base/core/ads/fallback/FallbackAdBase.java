/*
 * Empty subclass of AdBase that adds no fields or behavior.
 */
package app.base.core.ads.fallback;

import app.ads.AdBase;

public class FallbackAdBase extends AdBase {}
