/*
 * Parses the SDK's JSON config, where appId is required and svnVersion is optional with a default
 * of "unknown". On null, malformed or appId-less input the exception is swallowed, leaving appId
 * null and svnVersion "unknown".
 */
package app.analytics.umeng;

import org.json.JSONObject;

public class UmengConfig {
    public String channelName;
    public String svnVersion;
    public String appId;

    public UmengConfig(String json) {
        svnVersion = "unknown";
        try {
            JSONObject jo = new JSONObject(json);
            appId = jo.getString("appId");
            if (jo.has("svnVersion")) {
                svnVersion = jo.getString("svnVersion");
            }
        } catch (Exception ignore) {
        }
    }
}
