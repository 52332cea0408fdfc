// Stand-in for com.bumptech.glide.signature.ApplicationVersionSignature's key per package (a private map in Glide),
// under its shrunk name.
package b.d.a.r;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class b_2 {
    public static final ConcurrentMap<String, Key> a = new ConcurrentHashMap<>();
}
