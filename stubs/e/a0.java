// Stand-in for okhttp3.HttpUrl under its shrunk name; field l is the URL text.
package e;

public class a0 {
    public final String l;

    a0(okhttp3.HttpUrl url) {
        this.l = url.toString();
    }

    @Override
    public String toString() {
        return l;
    }
}
