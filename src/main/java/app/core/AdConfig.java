/*
 * Holds the app's channel, main activity class and company and contact details. The no-arg
 * constructor keeps the built-in defaults. The Context constructor overrides each field whose key
 * appears in the "smartapp/company.config" asset. SmartApplication replaces instance with a
 * Context-built one at startup.
 */
package app.core;

import android.content.Context;

import app.util.AssetReader;

import org.json.JSONObject;

/* Config */
public class AdConfig {
    /**
     * The default instance is used until SmartApplication assigns the asset-backed one.
     */
    public static AdConfig instance = new AdConfig();

    public String channel = "default";
    /**
     * BaseActivity matches this by exact class; it stays null until set.
     */
    public Class<? extends BaseActivity> mainActivityClass;
    public String remoteConfigUrl = "https://config.example/ad_conf";
    public String feedbackUrl = "https://feedback.example";
    public String companyName = "Example Co.";
    public String contactEmail = "support@mail.example";
    public String regAddress = "1 Example Road";
    public String officeAddress = "1 Example Road";
    public String contactName = "Sam";
    public String contactPhone = "10000000000";
    /**
     * Always false, which turns off SDK debug logging and makes the startup ad config's enabled
     * flag false.
     */
    public boolean isTestMode() {
        return false;
    }

    public AdConfig() {
    }

    public AdConfig(Context context) {
        if (AssetReader.exists(context, "smartapp/company.config")) {
            // Any read or parse error is swallowed. Fields assigned before the failure keep their
            // new values and the rest keep defaults; a malformed file leaves every default.
            try {
                String jsonText = AssetReader.readText(context, "smartapp/company.config");
                JSONObject jo = new JSONObject(jsonText);
                if (jo.has("remoteConfigUrl")) {
                    this.remoteConfigUrl = jo.getString("remoteConfigUrl");
                }
                // The JSON key is spelled feedBackUrl, unlike the field.
                if (jo.has("feedBackUrl")) {
                    this.feedbackUrl = jo.getString("feedBackUrl");
                }
                if (jo.has("companyName")) {
                    this.companyName = jo.getString("companyName");
                }
                if (jo.has("contactEmail")) {
                    this.contactEmail = jo.getString("contactEmail");
                }
                if (jo.has("regAddress")) {
                    this.regAddress = jo.getString("regAddress");
                }
                if (jo.has("officeAddress")) {
                    this.officeAddress = jo.getString("officeAddress");
                }
                if (jo.has("contactName")) {
                    this.contactName = jo.getString("contactName");
                }
                if (jo.has("contactPhone")) {
                    this.contactPhone = jo.getString("contactPhone");
                }
            } catch (Exception e) {
            }
        }
    }
}
