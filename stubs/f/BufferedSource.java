// Stand-in for okio.BufferedSource under the name the code uses (u = request); hands on to okio.
package f;

import java.io.IOException;

public class BufferedSource extends g_2 {
    public BufferedSource(okio.BufferedSource source) {
        super(source);
    }

    public boolean u(long byteCount) throws IOException {
        return source.request(byteCount);
    }

    public Buffer getBuffer() {
        return new Buffer(source.getBuffer());
    }
}
