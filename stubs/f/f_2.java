// Stand-in for okio.BufferedSink under its shrunk name; hands on to okio.
package f;

public class f_2 {
    final okio.BufferedSink sink;

    f_2(okio.BufferedSink sink) {
        this.sink = sink;
    }
}
