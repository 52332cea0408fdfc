/*
 * Single-method interface, so callers can pass a lambda; loaded is false when no ad loaded.
 */
package app.dialogs.startup;

/**
 * Told whether an ad loaded.
 */
public interface DelayedStartCallback {
    void onResult(boolean loaded);
}
