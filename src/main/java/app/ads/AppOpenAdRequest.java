/*
 * Marker interface with no methods, passed to showAppOpenAd.
 */
package app.ads;

public interface AppOpenAdRequest {
}
