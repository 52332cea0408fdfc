/*
 * Marks the AdActivity as ready when the delayed start ends, then shows its home ad 200 ms later
 * through the activity's handler, whether an ad was shown or not.
 */
package app.dialogs.startup;

public final class AdActivityResultListener implements DelayedStartCallback {
    public final AdActivity adActivity;

    public AdActivityResultListener(AdActivity adActivity) {
        this.adActivity = adActivity;
    }

    public void onResult(boolean isAdShown) {
        adActivity.ready = true;
        adActivity.handler.postDelayed(() -> adActivity.showHomeAd(), 200);
    }
}
