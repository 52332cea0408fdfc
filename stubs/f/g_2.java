// Stand-in for okio.BufferedSource under its shrunk name; hands on to okio.
package f;

public class g_2 {
    final okio.BufferedSource source;

    g_2(okio.BufferedSource source) {
        this.source = source;
    }
}
