// Stand-in for okhttp3.Cookie under the name the code uses.
package e;

public class Cookie extends q {
    Cookie(okhttp3.Cookie cookie) {
        super(cookie);
    }
}
