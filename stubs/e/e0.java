// Stand-in for okhttp3.OkHttpClient under its shrunk name (a_2 = Builder, j = cookie jar, a = newCall); hands on to
// okhttp3.
package e;

import java.util.ArrayList;
import java.util.List;

public class e0 {
    public final okhttp3.OkHttpClient client;

    public e0(a_2 builder) {
        final s jar = builder.j;
        if (jar != null) {
            builder.builder.cookieJar(new okhttp3.CookieJar() {
                @Override
                public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {
                    List<q> list = new ArrayList<>();
                    for (okhttp3.Cookie cookie : cookies) {
                        list.add(new Cookie(cookie));
                    }
                    jar.a(new HttpUrl(url), list);
                }

                @Override
                public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
                    List<okhttp3.Cookie> list = new ArrayList<>();
                    for (q cookie : jar.b(new HttpUrl(url))) {
                        list.add(cookie.toCookie());
                    }
                    return list;
                }
            });
        }
        client = builder.builder.build();
    }

    public Call a(g0 request) {
        return new Call(client.newCall(request.request));
    }

    public static class a_2 {
        final okhttp3.OkHttpClient.Builder builder;
        public s j;

        public a_2() {
            this(new okhttp3.OkHttpClient.Builder());
        }

        a_2(okhttp3.OkHttpClient.Builder builder) {
            this.builder = builder;
        }
    }
}
