// Stand-in for com.bumptech.glide.request.BaseRequestOptions under its shrunk name (a = apply, c = autoClone,
// f = diskCacheStrategy, i = override, j = placeholder, m = set, n = signature, p = skipMemoryCache); hands on to Glide.
package b.d.a.q;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import b.d.a.m.b_2;
import b.d.a.m.k;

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

    public T c() {
        return self(o.autoClone());
    }

    public T f(DiskCacheStrategy strategy) {
        return self(o.diskCacheStrategy(strategy));
    }

    public T i(int width, int height) {
        return self(o.override(width, height));
    }

    public T j(int resourceId) {
        return self(o.placeholder(resourceId));
    }

    public T m(Option<DecodeFormat> option, b_2 format) {
        return self(o.set(option, DecodeFormat.valueOf(format.name())));
    }

    public T n(k signature) {
        return self(o.signature(signature));
    }

    public T p(boolean skip) {
        return self(o.skipMemoryCache(skip));
    }
}
