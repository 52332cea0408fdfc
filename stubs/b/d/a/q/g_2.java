// Stand-in for com.bumptech.glide.request.RequestListener under its shrunk name: Glide calls it through its own
// methods, which hand on the error, target and data source by their shrunk names.
package b.d.a.q;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import b.d.a.m.a_2;
import b.d.a.m.s.r;
import b.d.a.q.l.h_2;

public interface g_2<R> extends RequestListener<R> {
    boolean onLoadFailed(r e, Object model, h_2<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, h_2<R> target, a_2 dataSource, boolean isFirstResource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return onLoadFailed(e == null ? null : new r(e), model, new h_2<>(target), isFirstResource);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
                                    boolean isFirstResource) {
        return onResourceReady(resource, model, new h_2<>(target), new a_2(dataSource), isFirstResource);
    }
}
