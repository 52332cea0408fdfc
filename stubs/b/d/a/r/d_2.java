// Stand-in for com.bumptech.glide.signature.ObjectKey under its shrunk name; hands on to Glide's ObjectKey.
package b.d.a.r;

import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

import b.d.a.m.k;

public class d_2 implements k {
    final ObjectKey key;

    public d_2(Object object) {
        key = new ObjectKey(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && key.equals(((d_2) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
