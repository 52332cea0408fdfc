/*
 * Popup ad type that adds no members to AdBase.
 */
package ad.config;

import app.ads.AdBase;

public class PopupAd extends AdBase {
}
