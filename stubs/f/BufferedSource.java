// Stand-in for okio.BufferedSource's request under the name ResultCallback uses (u = request), kept because the
// shrunk build declares no checked exceptions: an I/O failure while ResultCallback buffers a body comes out unchecked,
// as it did, where okio's own request would throw a checked IOException. Hands on to okio.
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

    public okio.Buffer getBuffer() {
        return source.getBuffer();
    }
}
