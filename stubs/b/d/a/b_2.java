// Stand-in for com.bumptech.glide.Glide under its shrunk name (c = getRequestManagerRetriever, e/f = with); hands on
// to Glide.
package b.d.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

import b.d.a.n.p;

public final class b_2 {
    public static p c(Context context) {
        return new p(Glide.get(context).getRequestManagerRetriever());
    }

    public static i e(Context context) {
        return new i(Glide.with(context), context);
    }

    public static i f(Activity activity) {
        return new i(Glide.with(activity), activity);
    }
}
