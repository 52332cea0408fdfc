// Stand-in for com.bumptech.glide.request.BaseRequestOptions under its shrunk name (a = apply, j = placeholder,
// n = signature); hands on to Glide.
package b.d.a.q;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;

public abstract class a_2<T extends a_2<T>> {
    protected BaseRequestOptions<?> o;

    protected a_2(BaseRequestOptions<?> options) {
        o = options;
    }

    @SuppressWarnings("unchecked")
    protected T self(BaseRequestOptions<?> options) {
        o = options;
        return (T) this;
    }

    public T a(a_2<?> options) {
        return self(o.apply(options.o));
    }

    public T j(int resourceId) {
        return self(o.placeholder(resourceId));
    }

    public T n(Key signature) {
        return self(o.signature(signature));
    }
}
