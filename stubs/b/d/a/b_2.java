// Stand-in for com.bumptech.glide.Glide under its shrunk name (c = getRequestManagerRetriever, e = with); hands on
// to Glide. Kept for RemoteItem's retriever walk and for the code left in shrunk form (VipCenterFragment, the
// resource-signature block of HomeAccountsAdapter).
package b.d.a;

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
}
