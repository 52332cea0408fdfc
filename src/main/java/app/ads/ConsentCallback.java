/*
 * Receives whether ads may load; the default requestConsent passes true.
 */
package app.ads;

public interface ConsentCallback {
    void onConsentResult(boolean canLoadAds);
}
