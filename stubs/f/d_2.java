// Stand-in for okio.Buffer under its shrunk name (b_4 = size, F = copyTo, j = exhausted, O = readUtf8CodePoint);
// hands on to okio.
package f;

import java.io.EOFException;

public class d_2 {
    final okio.Buffer buffer;
    public long b_4;

    public d_2() {
        this(new okio.Buffer());
    }

    d_2(okio.Buffer buffer) {
        this.buffer = buffer;
        b_4 = buffer.size();
    }

    public d_2 F(d_2 out, long offset, long byteCount) {
        buffer.copyTo(out.buffer, offset, byteCount);
        out.b_4 = out.buffer.size();
        return this;
    }

    public boolean j() {
        return buffer.exhausted();
    }

    public int O() throws EOFException {
        int codePoint = buffer.readUtf8CodePoint();
        b_4 = buffer.size();
        return codePoint;
    }
}
