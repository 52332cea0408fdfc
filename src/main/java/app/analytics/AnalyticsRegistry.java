/*
 * Process-wide analytics factory: each createSdk call builds a new SDK from the shared settings,
 * falling back to the no-op SDK if instantiation fails.
 */
package app.analytics;

public class AnalyticsRegistry {
    public static boolean initialized;
    public static SdkSettings settings = new SdkSettings();
    public static AnalyticsSdk createSdk() {
        AnalyticsSdk sdk = null;
        try {
            sdk = settings.sdkClass.newInstance();
        } catch (Exception ignore) {
        }

        if (sdk ==null) {
            sdk = new DefaultAnalyticsSdk();
        }

        sdk.settings = settings;
        return sdk;
    }
}
