// Stand-in for retrofit2.Callback under its shrunk name (a = onFailure, b = onResponse); retrofit2 calls it through
// its own callback methods.
package h;

import retrofit2.Call;
import retrofit2.Response;

public interface f_2<T> extends retrofit2.Callback<T> {
    void a(d_2<T> call, Throwable t);

    void b(d_2<T> call, u<T> response);

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        a(new d_2<>(call), t);
    }

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        b(new d_2<>(call), new u<>(response));
    }
}
