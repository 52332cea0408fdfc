// Stand-in for okio.Sink under its shrunk name; hands on to okio.
package f;

public class x {
    final okio.Sink sink;

    x(okio.Sink sink) {
        this.sink = sink;
    }
}
