/*
 * Startup step for the main screen. It shows ConfirmDialogHelper with a count reporter and a
 * group-update task. When the get_template_from_online switch is enabled, it also requests the
 * template index through the shared HttpClient's OkHttp client and hands the response to
 * TemplateIndexCallback.
 */
package app.ui.callback;

import app.base.AppConstants;
import app.base.TemplateIndexCallback;
import app.media.ConfirmDialogHelper;
import app.net.HttpClient;

import app.config.ConfigStore;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.ui.activity.MainActivity;

import java.util.TimeZone;

/**
 * Startup work of the main screen; loads the online template index when enabled.
 */
public final class MainActivityInitTask implements Runnable {
    public final MainActivity activity;

    public MainActivityInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConfirmDialogHelper.show(activity, new MainCountReporter(activity), new MainGroupUpdateTask(activity, true, null));
        if (ConfigStore.isEnabled(InitApp.appContext, "get_template_from_online")) {
            TimeZone timeZone = AppConstants.timeZone;
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            String url = "https://cdn.example/app_resource/shouzhang/template.json";
            requestBuilder.url(url);
            okhttp3.Request request = requestBuilder.build();
            HttpClient instance = HttpClient.SingletonHolder.instance;
            // enqueue runs the call asynchronously, so run returns without waiting for the
            // template index.
            instance.getClient().newCall(request).enqueue(new TemplateIndexCallback(url));
        }
    }
}
