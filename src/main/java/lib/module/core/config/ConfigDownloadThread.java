/*
 * Fetches one URL on its own thread and reads the whole body into memory as UTF-8 text. Connect
 * and read are each limited to 10 seconds. Any status other than 200 gives null, and so does any
 * exception. callback.onLoaded is always called exactly once, on this worker thread, after the
 * attempt ends.
 */
package lib.module.core.config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one remote config file and hands its text, or null when the download fails, to the
 * callback on this thread.
 */
public class ConfigDownloadThread extends Thread {
    public final String url;
    public final ConfigLoadCallback callback;

    public ConfigDownloadThread(String url, ConfigLoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        String text = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Every other status, redirects and errors included, leaves text null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // read returns -1 only at the end of the stream. Each chunk of up to 8192
                    // bytes is appended until then.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    text = out.toString("UTF-8");
                }
            }
            connection.disconnect();
        } catch (Exception ignored) {
        }
        // This runs after success and after failure alike, so the caller always gets an answer.
        callback.onLoaded(text);
    }
}
