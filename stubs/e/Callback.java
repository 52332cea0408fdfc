// Stand-in for okhttp3.Callback under the name the pay callbacks (left as they are) implement: an okhttp3 callback
// that hands okhttp3's call and response on to them under these names.
package e;

import java.io.IOException;

public interface Callback extends okhttp3.Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;

    @Override
    default void onFailure(okhttp3.Call call, IOException e) {
        // Each delivery builds a new wrapper, so one okhttp3 call reaches callers as different
        // e.Call objects.
        onFailure(new Call(call), e);
    }

    @Override
    default void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        onResponse(new Call(call), new Response(response));
    }
}
