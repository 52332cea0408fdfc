// Stand-in for okhttp3.Callback under its shrunk name, as VipInfoTaskCallback (left as it is) implements it: the same
// callback, taking the call and response by their shrunk names.
package e;

import java.io.IOException;

public interface g_2 extends Callback {
    void onFailure(f_2 call, IOException e);

    void onResponse(f_2 call, k0 response) throws IOException;

    @Override
    default void onFailure(Call call, IOException e) {
        onFailure((f_2) call, e);
    }

    @Override
    default void onResponse(Call call, Response response) throws IOException {
        onResponse((f_2) call, (k0) response);
    }
}
