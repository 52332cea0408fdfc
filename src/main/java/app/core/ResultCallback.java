/*
 * A callback that receives a single boolean outcome.
 */
package app.core;

public interface ResultCallback {
    void onResult(boolean result);
}
