// Stand-in for retrofit2.Response under its shrunk name (a = isSuccessful, b = body).
package h;

public class u<T> {
    final retrofit2.Response<T> response;
    public final T b;

    u(retrofit2.Response<T> response) {
        this.response = response;
        this.b = response.body();
    }

    public boolean a() {
        return response.isSuccessful();
    }
}
