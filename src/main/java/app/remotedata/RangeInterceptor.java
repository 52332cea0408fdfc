/*
 * Adds a Range header to every request of its client, asking for bytes from startOffset to the
 * end; an offset of 0 yields bytes=0-, which is the whole resource.
 */
package app.remotedata;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RangeInterceptor implements Interceptor {

    public final long startOffset;

    public RangeInterceptor(long startOffset) {
        this.startOffset = startOffset;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("RANGE", "bytes=" + startOffset + "-")
                .build();
        return chain.proceed(request);
    }
}
