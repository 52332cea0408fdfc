// Stand-in for retrofit2.Retrofit under its shrunk name (b = create; b_2 = Builder: b client, d converter factories,
// a baseUrl, b build); hands on to retrofit2. Services written with the shrunk annotations (h.b0: form-encoded POSTs
// of @c_2 fields) are sent through a retrofit2 form POST of the same fields to the same path. Callbacks run on the
// main thread, as retrofit2 does on Android.
package h;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import h.b0.c_2;
import h.b0.o;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class v {
    final Retrofit retrofit;

    v(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    interface FormPost {
        @FormUrlEncoded
        @POST
        retrofit2.Call<e.l0> post(@Url String path, @FieldMap Map<String, String> fields);
    }

    public <T> T b(Class<T> service) {
        if (Arrays.stream(service.getMethods()).noneMatch(m -> m.isAnnotationPresent(o.class))) {
            return retrofit.create(service);
        }
        final FormPost api = retrofit.create(FormPost.class);
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    Map<String, String> fields = new LinkedHashMap<>();
                    Annotation[][] annotations = method.getParameterAnnotations();
                    for (int i = 0; i < annotations.length; i++) {
                        for (Annotation annotation : annotations[i]) {
                            if (annotation instanceof c_2 && args[i] != null) {
                                fields.put(((c_2) annotation).value(), args[i].toString());
                            }
                        }
                    }
                    return new d_2<>(api.post(method.getAnnotation(o.class).value(), fields));
                }));
    }

    public static class b_2 {
        public e.e0 b;
        public final List<Converter.Factory> d = new ArrayList<>();
        String baseUrl;

        public b_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public v b() {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<okhttp3.ResponseBody, ?> responseBodyConverter(Type type,
                                Annotation[] annotations, Retrofit retrofit) {
                            if (type != e.l0.class && type != e.ResponseBody.class) {
                                return null;
                            }
                            return body -> {
                                try (body) {
                                    return new e.ResponseBody(okhttp3.ResponseBody.create(body.bytes(), body.contentType()));
                                }
                            };
                        }
                    });
            if (b != null) {
                builder.client(b.client);
            }
            for (Converter.Factory factory : d) {
                builder.addConverterFactory(factory);
            }
            return new v(builder.build());
        }
    }
}
