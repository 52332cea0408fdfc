// Stand-in for com.bumptech.glide.util.Util under its shrunk name (i = isOnBackgroundThread).
package b.d.a.s;

import com.bumptech.glide.util.Util;

public final class j {
    public static boolean i() {
        return Util.isOnBackgroundThread();
    }
}
