// Stand-in for com.bumptech.glide.request.FutureTarget under its shrunk name: the size asked for, then Glide's
// future once the request is sent.
package b.d.a.q;

import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;

public class f_2<R> {
    public final int width;
    public final int height;
    public FutureTarget<R> future;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public R get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
