// Stand-in for okhttp3.ResponseBody under the name the code uses; hands on to okhttp3.
package e;

public class ResponseBody extends l0 {
    public ResponseBody(okhttp3.ResponseBody body) {
        super(body);
    }

    public f.BufferedSource source() {
        return new f.BufferedSource(body.source());
    }
}
