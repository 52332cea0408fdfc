// Stand-in for okhttp3.Response under its shrunk name, as VipInfoTaskCallback (left as it is) reads it; field h is
// the body.
package e;

public class k0 {
    public final ResponseBody h;

    k0(okhttp3.Response response) {
        h = response.body() == null ? null : new ResponseBody(response.body());
    }
}
