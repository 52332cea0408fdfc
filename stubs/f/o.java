// Stand-in for okio's InputStream source under its shrunk name, with the given timeout; hands on to okio.
package f;

import java.io.InputStream;

import okio.ForwardingSource;
import okio.Timeout;

public class o extends z {
    public o(InputStream in, final Timeout timeout) {
        // Reads check the fresh Timeout of Okio.source, not the given one, so its deadline never
        // stops a read, unlike okio's own source.
        super(new ForwardingSource(okio.Okio.source(in)) {
            @Override
            public Timeout timeout() {
                return timeout;
            }
        });
    }
}
