// Stand-in for okio.Buffer under the name the code uses (p = readString); hands on to okio.
package f;

import java.nio.charset.Charset;

public class Buffer extends d_2 {
    Buffer(okio.Buffer buffer) {
        super(buffer);
    }

    @Override
    public Buffer clone() {
        return new Buffer(buffer.clone());
    }

    public String p(Charset charset) {
        String text = buffer.readString(charset);
        b_4 = buffer.size();
        return text;
    }
}
