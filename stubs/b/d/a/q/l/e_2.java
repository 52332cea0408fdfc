// Stand-in for com.bumptech.glide.request.target.ImageViewTarget under its shrunk name.
package b.d.a.q.l;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public abstract class e_2<Z> extends ImageViewTarget<Z> {
    public e_2(ImageView view) {
        super(view);
    }
}
