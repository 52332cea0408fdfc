// Stand-in for okhttp3.Request under its shrunk name (b_4 = url, f = tags; a_2 = Request.Builder); hands on to okhttp3.
package e;

import java.util.LinkedHashMap;
import java.util.Map;

public class g0 {
    final okhttp3.Request request;
    public final a0 b_4;
    public final Map<Class<?>, Object> f = new LinkedHashMap<>();

    public g0(okhttp3.Request request) {
        this.request = request;
        this.b_4 = new HttpUrl(request.url());
    }

    public static class a_2 {
        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public a_2 h(String url) {
            builder.url(url);
            return this;
        }

        public a_2 e(j0 body) {
            builder.post(body.body);
            return this;
        }

        public g0 b() {
            return new Request(builder.build());
        }
    }
}
