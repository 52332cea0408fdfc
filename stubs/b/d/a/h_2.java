// Stand-in for com.bumptech.glide.RequestBuilder under its shrunk name (A = context, a private field of Glide's
// builder; C = load, a = apply, B = into a view); hands on to Glide.
package b.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

import b.d.a.q.a_2;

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

    public ViewTarget<ImageView, T> B(ImageView view) {
        return builder().into(view);
    }
}
