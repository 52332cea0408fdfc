// Stand-in for com.bumptech.glide.request.RequestOptions under its shrunk name (A = the kept skip-memory-cache
// options, a private static field of Glide's RequestOptions, that CoverInfo fills and reads; u = bitmapTransform);
// hands on to Glide.
package b.d.a.q;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class h_2 extends a_2<h_2> {
    public static RequestOptions A;

    public h_2() {
        super(new RequestOptions());
    }

    public static h_2 u(Transformation<Bitmap> transformation) {
        return new h_2().self(RequestOptions.bitmapTransform(transformation));
    }
}
