/*
 * Builds one lazily created OkHttp client whose cookies persist in app preferences, and sends
 * form-encoded POST requests through it. enqueuePost encodes each form field, adds the app's
 * version code as field v when the URL contains the account host prefix, and enqueues the call
 * wrapped in a ResultCallback with no activity. That wrapper uses the main-thread Handler in
 * SingletonHolder to deliver every result to the caller on the UI thread.
 */
package app.net;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.data.DataStore;
import account.callbacks.AppUtils;

import b.c.a.b.i;
import b.c.a.b.j;

import kotlin.jvm.internal.Intrinsics;

import com.dalreno.shouzhang.InitApp;
import com.google.gson.reflect.TypeToken;

import e.HttpUrl;

import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class HttpClient {

    /**
     * Its static fields are created on first use of this class; instance passes a null callback,
     * which the constructor ignores.
     */
    public static class SingletonHolder {
        public static HttpClient instance = new HttpClient(null);
        public static Handler mainHandler = new Handler(Looper.getMainLooper());

        static {
            Executors.newFixedThreadPool(4);
        }
    }

    /**
     * Null until the first getClient call, then reused for every request.
     */
    public OkHttpClient okHttpClient;

    public HttpClient(ResultCallback resultCallback) {
    }

    //添加Cookies
    public OkHttpClient getClient() {
        if (this.okHttpClient == null) {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            // Timeouts: 5 s to connect, 60 s per read, 10 s per write.
            builder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
            Intrinsics.checkNotNullParameter(interceptor, "interceptor");
            // Added as an application interceptor, so it runs once per call, before redirects and
            // retries.
            builder.interceptors().add(interceptor);
            CookieJar cookieJar = new CookieJar() {
                public void saveFromResponse(okhttp3.HttpUrl httpUrl, List<Cookie> cookies) {
                    // Cookies from each response are stored as JSON under key_cookie; each
                    // replaces the stored cookie of the same name, and the others stay. All
                    // stored cookies go to every host of the backend, which shares one session.
                    List<Cookie> stored = loadForRequest(httpUrl);
                    // stored comes from loadForRequest, so expired cookies are also dropped on
                    // each save. Example: stored a=1, b=2 plus response b=3, c=4 gives a=1, b=3,
                    // c=4; walking backwards lets remove(i) run without skipping an entry.
                    for (Cookie cookie : cookies) {
                        for (int i = stored.size() - 1; i >= 0; i--) {
                            if (stored.get(i).name().equals(cookie.name())) {
                                stored.remove(i);
                            }
                        }
                        stored.add(cookie);
                    }
                    // The whole merged list replaces the previous preference value.
                    String json = DataStore.getGson().toJson(stored);
                    AppUtils.setStringPref(InitApp.appContext, "key_cookie", json);
                }

                @Override
                public List<Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                    String json = AppUtils.getStringPref(InitApp.appContext, "key_cookie", "");
                    List<Cookie> cookies = null;
                    // With no stored cookies, or if parsing yields null, an empty list is
                    // returned, never null; expired cookies are left out.
                    if (!TextUtils.isEmpty(json)) {
                        cookies = (List<Cookie>) DataStore.getGson().fromJson(json, new TypeToken<ArrayList<Cookie>>() {
                        }.getType());
                    }
                    List<Cookie> live = new ArrayList<Cookie>();
                    if (cookies != null) {
                        for (Cookie cookie : cookies) {
                            if (cookie.expiresAt() > System.currentTimeMillis()) {
                                live.add(cookie);
                            }
                        }
                    }
                    return live;
                }
            };
            Intrinsics.checkNotNullParameter(cookieJar, "cookieJar");
            builder.cookieJar(cookieJar);
            this.okHttpClient = builder.build();
        }
        return this.okHttpClient;
    }

    public void enqueuePost(String url, Map<String, String> formMap, Callback callback) {
        ArrayList<String> encodedNames = new ArrayList();
        ArrayList<String> encodedValues = new ArrayList();
        // A null formMap gives an empty form, yet the POST is still sent.
        if (formMap != null) {
            for (Map.Entry<String, String> entry : formMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // A null key or value throws here, before any request is built.
                Intrinsics.checkNotNullParameter(key, "name");
                Intrinsics.checkNotNullParameter(value, "value");
                HttpUrl.Companion companion = HttpUrl.b_4;
                // Fields are encoded here, and FormBody gets the encoded lists as they are.
                encodedNames.add(HttpUrl.Companion.a(companion, key, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                encodedValues.add(HttpUrl.Companion.a(companion, value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            }
        }
        // True only for a non-empty url containing the account host prefix. An empty or null url
        // skips this block and then fails in requestBuilder.url.
        if (!(TextUtils.isEmpty(url) || !url.contains("http://account.example/"))) {
            // Stays 0 if the package lookup fails, so v is then sent as "0".
            int versionCode = 0;
            try {
                versionCode = i.h().getPackageManager().getPackageInfo(i.h().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                j.g(5, j.d.a(), new Object[]{new StringBuilder().append("NameNotFoundException:").append(e.getMessage()).toString()});
            }
            // Example: versionCode 123 becomes "123", added after the caller's fields.
            String v = versionCode + "";
            Intrinsics.checkNotNullParameter("v", "name");
            Intrinsics.checkNotNullParameter(v, "value");
            HttpUrl.Companion companion2 = HttpUrl.b_4;
            encodedNames.add(HttpUrl.Companion.a(companion2, "v", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            encodedValues.add(HttpUrl.Companion.a(companion2, v, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // The form body is attached, so the request goes out with a body rather than as a plain
        // GET.
        requestBuilder.post(new FormBody(encodedNames, encodedValues));
        Request request = requestBuilder.build();
        // The call runs asynchronously; because the wrapper has no activity, its response is
        // always handled.
        getClient().newCall(request).enqueue(new ResultCallback(this, null, callback));
    }
}
