/*
 * Analytics SDK that discards every event; the registry's default and fallback.
 */
package app.analytics;

import java.util.Map;

public class DefaultAnalyticsSdk extends AnalyticsSdk {
    @Override
    public void onEvent(String str) {
    }

    @Override
    public void onEvent(String str, Map<String, Object> map) {
    }
}
