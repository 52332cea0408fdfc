// Stand-in for okhttp3.Response under the name the pay callbacks (left as they are) take it by; the body is also read
// as body and body().
package e;

public class Response extends k0 {
    public final ResponseBody body;

    Response(okhttp3.Response response) {
        super(response);
        body = h;
    }

    public ResponseBody body() {
        return h;
    }
}
