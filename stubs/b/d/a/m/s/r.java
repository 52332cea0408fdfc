// Stand-in for com.bumptech.glide.load.engine.GlideException under its shrunk name, carrying Glide's exception.
package b.d.a.m.s;

import com.bumptech.glide.load.engine.GlideException;

public class r extends Exception {
    public r(GlideException cause) {
        super(cause.getMessage(), cause);
    }
}
