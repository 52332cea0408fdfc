// Stand-in for okio.Source under its shrunk name; hands on to okio.
package f;

public class z {
    final okio.Source source;

    z(okio.Source source) {
        this.source = source;
    }
}
