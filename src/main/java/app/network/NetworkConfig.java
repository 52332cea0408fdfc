/*
 * getInfo returns a new object on each call, holding the Android release string and the device
 * model read from Build.
 */
package app.network;

import android.os.Build;

/**
 * The device facts that requests report.
 */
public class NetworkConfig {

    public static class NetworkInfo {
        public final String systemVersion = Build.VERSION.RELEASE;
        public final String deviceModel = Build.MODEL;
    }

    public static NetworkInfo getInfo() {
        return new NetworkInfo();
    }
}
