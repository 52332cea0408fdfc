/*
 * Base for analytics back ends: callers give it a context and the shared settings, may run preInit
 * and then init, and report named events with optional attributes.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public abstract class AnalyticsSdk {
    public Context mContext;
    public SdkSettings settings;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void preInit(Application application) {
    }

    public void init() {
    }

    public abstract void onEvent(String str);
    public abstract void onEvent(String str, Map<String, Object> map);
}
