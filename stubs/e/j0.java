// Stand-in for okhttp3.RequestBody under its shrunk name; hands on to okhttp3.
package e;

import java.io.File;

public class j0 {
    final okhttp3.RequestBody body;

    j0(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static j0 create(c0 type, File file) {
        return new j0(okhttp3.RequestBody.create(file, type == null ? null : type.type));
    }
}
