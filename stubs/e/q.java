// Stand-in for okhttp3.Cookie under its shrunk name: plain fields, so Gson can keep the cookies; converts to and
// from okhttp3's cookie.
package e;

public class q {
    String name;
    String value;
    long expiresAt;
    String domain;
    String path;
    boolean secure;
    boolean httpOnly;
    boolean persistent;
    boolean hostOnly;

    q(okhttp3.Cookie cookie) {
        name = cookie.name();
        value = cookie.value();
        expiresAt = cookie.expiresAt();
        domain = cookie.domain();
        path = cookie.path();
        secure = cookie.secure();
        httpOnly = cookie.httpOnly();
        persistent = cookie.persistent();
        hostOnly = cookie.hostOnly();
    }

    okhttp3.Cookie toCookie() {
        okhttp3.Cookie.Builder builder = new okhttp3.Cookie.Builder().name(name).value(value).path(path);
        if (hostOnly) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        if (persistent) {
            builder.expiresAt(expiresAt);
        }
        if (secure) {
            builder.secure();
        }
        if (httpOnly) {
            builder.httpOnly();
        }
        return builder.build();
    }
}
