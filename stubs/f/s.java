// Stand-in for okio's RealBufferedSink under its shrunk name; hands on to okio.
package f;

public class s extends f_2 {
    public s(x sink) {
        super(okio.Okio.buffer(sink.sink));
    }
}
