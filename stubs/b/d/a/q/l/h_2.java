// Stand-in for com.bumptech.glide.request.target.Target under its shrunk name, holding Glide's target.
package b.d.a.q.l;

import com.bumptech.glide.request.target.Target;

public class h_2<R> {
    public final Target<R> target;

    public h_2(Target<R> target) {
        this.target = target;
    }
}
