// Stand-in for okhttp3.HttpUrl's companion, kept for HttpClient's form encoding: Companion.a is okhttp3's percent-encoding
// (canonicalize$okhttp, internal to okhttp3, with no public name) with Kotlin's default-argument mask (a set bit takes
// the default).
package e;

import java.nio.charset.Charset;

public class HttpUrl {
    public static final Companion b_4 = new Companion();

    public static final class Companion {
        public static String a(Companion companion, String input, int pos, int limit, String encodeSet,
                               boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed,
                               Charset charset, int mask) {
            // The companion argument is ignored; for example, mask 2 with limit 5 on a
            // nine-character input encodes up to index 9.
            return okhttp3.HttpUrl.Companion.canonicalize$okhttp(input, (mask & 1) != 0 ? 0 : pos,
                    (mask & 2) != 0 ? input.length() : limit, encodeSet, (mask & 8) == 0 && alreadyEncoded,
                    (mask & 16) == 0 && strict, (mask & 32) == 0 && plusIsSpace, (mask & 64) == 0 && unicodeAllowed,
                    (mask & 128) != 0 ? null : charset);
        }
    }
}
