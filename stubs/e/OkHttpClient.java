// Stand-in for okhttp3.OkHttpClient under the name the code uses (c = newBuilder; Builder b/d/e = connect, read and
// write timeouts, c_4 = interceptors); hands on to okhttp3.
package e;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OkHttpClient extends e0 {
    public OkHttpClient(Builder builder) {
        super(builder);
    }

    public Builder c() {
        return new Builder(client.newBuilder());
    }

    public static class Builder extends e0.a_2 {
        public final List<okhttp3.Interceptor> c_4;

        public Builder() {
            this(new okhttp3.OkHttpClient.Builder());
        }

        Builder(okhttp3.OkHttpClient.Builder builder) {
            super(builder);
            c_4 = builder.interceptors();
        }

        public Builder b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder d(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public Builder e(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }
    }
}
