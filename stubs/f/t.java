// Stand-in for okio's RealBufferedSource under its shrunk name; hands on to okio.
package f;

public class t extends g_2 {
    public t(z source) {
        super(okio.Okio.buffer(source.source));
    }
}
