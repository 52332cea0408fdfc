/*
 * A single shared AppOpenAdRequest instance that adds no members of its own.
 */
package app.dialogs.startup;

import app.ads.AppOpenAdRequest;

public final class NoOpCallback implements AppOpenAdRequest {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
