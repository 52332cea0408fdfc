// Stand-in for okio's hex digit table under its shrunk name.
package f.b0;

public final class b_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();
}
