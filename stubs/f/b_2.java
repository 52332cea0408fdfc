// Stand-in for okio.AsyncTimeout under its shrunk name; hands on to okio.
package f;

public class b_2 extends okio.AsyncTimeout {
    public x sink(x sink) {
        return new x(sink(sink.sink));
    }

    public z source(z source) {
        return new z(source(source.source));
    }
}
