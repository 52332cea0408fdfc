// Stand-in for okhttp3.CookieJar under its shrunk name (a = saveFromResponse, b = loadForRequest).
package e;

import java.util.List;

public interface s {
    void a(a0 url, List<q> cookies);

    List<q> b(a0 url);
}
