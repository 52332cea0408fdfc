// Stand-in for okhttp3.HttpUrl under the name the code uses. Companion.a is the percent-encoding with Kotlin's
// default-argument mask (a set bit takes the default), handed on to okhttp3's own canonicalize.
package e;

import java.nio.charset.Charset;

public class HttpUrl extends a0 {
    public static final Companion b_4 = new Companion();

    HttpUrl(okhttp3.HttpUrl url) {
        super(url);
    }

    public static final class Companion {
        public static String a(Companion companion, String input, int pos, int limit, String encodeSet,
                               boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed,
                               Charset charset, int mask) {
            return okhttp3.HttpUrl.Companion.canonicalize$okhttp(input, (mask & 1) != 0 ? 0 : pos,
                    (mask & 2) != 0 ? input.length() : limit, encodeSet, (mask & 8) == 0 && alreadyEncoded,
                    (mask & 16) == 0 && strict, (mask & 32) == 0 && plusIsSpace, (mask & 64) == 0 && unicodeAllowed,
                    (mask & 128) != 0 ? null : charset);
        }
    }
}
