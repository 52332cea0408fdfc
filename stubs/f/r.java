// Stand-in for okio's OutputStream sink under its shrunk name, with the given timeout; hands on to okio.
package f;

import java.io.OutputStream;

import okio.ForwardingSink;
import okio.Timeout;

public class r extends x {
    public r(OutputStream out, final Timeout timeout) {
        super(new ForwardingSink(okio.Okio.sink(out)) {
            @Override
            public Timeout timeout() {
                return timeout;
            }
        });
    }
}
