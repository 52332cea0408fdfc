// Stand-in for com.bumptech.glide.RequestBuilder under its shrunk name (A = context; C = load, a = apply,
// u = listener, B = into a view, E = submit, A(...) = into a target); hands on to Glide.
package b.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.concurrent.Executor;

import b.d.a.q.a_2;
import b.d.a.q.f_2;

public class h_2<T> extends a_2<h_2<T>> {
    public final Context A;

    h_2(RequestBuilder<T> builder, Context context) {
        super(builder);
        A = context;
    }

    @SuppressWarnings("unchecked")
    RequestBuilder<T> builder() {
        return (RequestBuilder<T>) o;
    }

    @Override
    public h_2<T> a(a_2<?> options) {
        return super.a(options);
    }

    public h_2<T> C(Object model) {
        return self(builder().load(model));
    }

    public h_2<T> u(RequestListener<T> listener) {
        return self(builder().listener(listener));
    }

    public ViewTarget<ImageView, T> B(ImageView view) {
        return builder().into(view);
    }

    public f_2<T> E(int width, int height) {
        f_2<T> target = new f_2<>(width, height);
        target.future = builder().submit(width, height);
        return target;
    }

    /**
     * Into a target; Glide answers on the main thread, the executor the callers pass.
     */
    public <Y extends Target<T>> Y A(Y target, RequestListener<T> listener, a_2<?> options, Executor executor) {
        if (options != this) {
            a(options);
        }
        return (listener == null ? builder() : builder().addListener(listener)).into(target);
    }

    /**
     * Into a future target, answered on the loading thread as Glide's submit does.
     */
    public f_2<T> A(f_2<T> target, f_2<T> listener, a_2<?> options, Executor executor) {
        if (options != this) {
            a(options);
        }
        target.future = builder().submit(target.width, target.height);
        return target;
    }
}
