// Stand-in for okhttp3.ResponseBody under its shrunk name, as the pay callbacks (left as they are) read it; hands on
// to okhttp3.
package e;

import java.io.IOException;
import java.io.UncheckedIOException;

// The shrunk library's methods declare no checked exceptions, so its callers catch none.
public class l0 {
    final okhttp3.ResponseBody body;

    l0(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() {
        try {
            // okhttp3's string() throws a checked IOException, but here the failure comes out as
            // UncheckedIOException.
            return body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
