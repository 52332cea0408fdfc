// Stand-in for com.bumptech.glide.load.DataSource under its shrunk name, holding Glide's value.
package b.d.a.m;

import com.bumptech.glide.load.DataSource;

public class a_2 {
    public final DataSource source;

    public a_2(DataSource source) {
        this.source = source;
    }
}
