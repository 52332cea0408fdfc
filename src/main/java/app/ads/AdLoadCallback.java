/*
 * Reports whether an interstitial ad loaded; NoOpAdProvider passes false.
 */
package app.ads;

public interface AdLoadCallback {
    void onAdLoadResult(boolean loaded);

}
