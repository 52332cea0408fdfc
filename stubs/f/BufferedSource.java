// Stand-in for okio.BufferedSource under the name the code uses (u = request); hands on to okio.
package f;

import java.io.IOException;
import java.io.UncheckedIOException;

public class BufferedSource extends g_2 {
    public BufferedSource(okio.BufferedSource source) {
        super(source);
    }

    public boolean u(long byteCount) {
        try {
            return source.request(byteCount);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Buffer getBuffer() {
        return new Buffer(source.getBuffer());
    }
}
