// Stand-in for okhttp3.Call under the name the code uses; hands the call on to okhttp3.
package e;

import java.io.IOException;

public class Call implements f_2 {
    final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public g0 request() {
        return new Request(call.request());
    }

    public void enqueue(final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }
}
