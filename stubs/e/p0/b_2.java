// Stand-in for okhttp3.logging.HttpLoggingInterceptor under its shrunk name; hands on to it.
package e.p0;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class b_2 implements Interceptor {
    final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
