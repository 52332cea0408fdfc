// Stand-in for com.bumptech.glide.signature.ApplicationVersionSignature's key per package, under its shrunk name.
package b.d.a.r;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import b.d.a.m.k;

public final class b_2 {
    public static final ConcurrentMap<String, k> a = new ConcurrentHashMap<>();
}
