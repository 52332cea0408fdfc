// Stand-in for okhttp3.ResponseBody under its shrunk name; hands on to okhttp3.
package e;

import java.io.IOException;

public class l0 {
    final okhttp3.ResponseBody body;

    l0(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }
}
