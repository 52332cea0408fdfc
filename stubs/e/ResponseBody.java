// Stand-in for okhttp3.ResponseBody under the name the pay callbacks (left as they are) read it by; hands on to okhttp3.
package e;

public class ResponseBody extends l0 {
    public ResponseBody(okhttp3.ResponseBody body) {
        super(body);
    }
}
