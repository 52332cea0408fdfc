// Stand-in for okio's SegmentedByteString under its shrunk name: f_3 = segments, g = directory.
package f;

public class w {
    public final byte[][] f_3;
    public final int[] g;

    public w(byte[][] segments, int[] directory) {
        this.f_3 = segments;
        this.g = directory;
    }
}
