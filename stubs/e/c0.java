// Stand-in for okhttp3.MediaType under its shrunk name (c = parse); hands on to okhttp3.
package e;

public class c0 {
    final okhttp3.MediaType type;

    c0(okhttp3.MediaType type) {
        this.type = type;
    }

    public static c0 c(String text) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(text);
        return type == null ? null : new c0(type);
    }
}
