// Stand-in for retrofit2.Call under its shrunk name (b = enqueue); hands on to retrofit2.
package h;

import retrofit2.Invocation;

public class d_2<T> {
    final retrofit2.Call<T> call;

    d_2(retrofit2.Call<T> call) {
        this.call = call;
    }

    public void b(f_2<T> callback) {
        call.enqueue(callback);
    }

    public void cancel() {
        call.cancel();
    }

    public e.g0 request() {
        e.g0 request = new e.g0(call.request());
        Invocation invocation = call.request().tag(Invocation.class);
        if (invocation != null) {
            request.f.put(l.class, new l(invocation.method()));
        }
        return request;
    }
}
