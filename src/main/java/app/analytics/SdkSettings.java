/*
 * Holds the SDK class the registry instantiates, the debug flag and the channel; defaults to the
 * no-op SDK with debug off.
 */
package app.analytics;

public class SdkSettings {
    public Class<? extends AnalyticsSdk> sdkClass;
    public Boolean debugEnabled;
    public String channelName;
    public SdkSettings() {
        this.debugEnabled = Boolean.FALSE;
        this.sdkClass = DefaultAnalyticsSdk.class;
    }
}
