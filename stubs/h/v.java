// Stand-in for retrofit2.Retrofit under its shrunk name (b = create; b_2 = Builder: b client, d converter factories,
// a baseUrl, b build); hands on to retrofit2. Kept because callbacks must run on the main thread, as retrofit2 does on
// Android: on the JVM retrofit2 would run them on OkHttp's threads unless the app's code named an executor.
package h;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class v {
    final Retrofit retrofit;

    v(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    public static class b_2 {
        public okhttp3.OkHttpClient b;
        public final List<Converter.Factory> d = new ArrayList<>();
        String baseUrl;

        /**
         * The URL is only checked when b() builds, so a bad one throws there, not here as with
         * retrofit2's Builder.baseUrl.
         */
        public b_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public v b() {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post);
            if (b != null) {
                builder.client(b);
            }
            for (Converter.Factory factory : d) {
                builder.addConverterFactory(factory);
            }
            return new v(builder.build());
        }
    }
}
