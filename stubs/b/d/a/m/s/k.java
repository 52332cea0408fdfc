// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy's constants under its shrunk name: a = NONE, used
// with skipMemoryCache for previews that are rewritten in place.
package b.d.a.m.s;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k {
    public static final DiskCacheStrategy a = DiskCacheStrategy.NONE;
}
