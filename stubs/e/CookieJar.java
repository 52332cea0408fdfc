// Stand-in for okhttp3.CookieJar under the name the code uses: the same jar, taking the URL and cookies by these names.
package e;

import java.util.List;

public interface CookieJar extends s {
    void a(HttpUrl url, List<Cookie> cookies);

    List<Cookie> b(HttpUrl url);

    @Override
    @SuppressWarnings("unchecked")
    default void a(a0 url, List<q> cookies) {
        a((HttpUrl) url, (List<Cookie>) (List<?>) cookies);
    }

    @Override
    @SuppressWarnings("unchecked")
    default List<q> b(a0 url) {
        return (List<q>) (List<?>) b((HttpUrl) url);
    }
}
