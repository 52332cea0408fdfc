// Stand-in for com.bumptech.glide.RequestManager under its shrunk name (b = asBitmap, c = asDrawable, a = as,
// e/f = load a file or a string); hands on to Glide.
package b.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

import java.io.File;

public class i {
    final RequestManager manager;
    final Context context;

    public i(RequestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public h_2<Bitmap> b() {
        return new h_2<>(manager.asBitmap(), context);
    }

    public h_2<Drawable> c() {
        return new h_2<>(manager.asDrawable(), context);
    }

    public <T> h_2<T> a(Class<T> type) {
        return new h_2<>(manager.as(type), context);
    }

    public h_2<Drawable> e(File file) {
        return new h_2<>(manager.load(file), context);
    }

    public h_2<Drawable> f(String url) {
        return new h_2<>(manager.load(url), context);
    }
}
