// Stand-in for com.bumptech.glide.RequestManager under its shrunk name (c = asDrawable, f = load a string); hands on
// to Glide.
package b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public class i {
    final RequestManager manager;
    final Context context;

    public i(RequestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public h_2<Drawable> c() {
        return new h_2<>(manager.asDrawable(), context);
    }

    public h_2<Drawable> f(String url) {
        return new h_2<>(manager.load(url), context);
    }
}
