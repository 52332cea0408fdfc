// Stand-in for okhttp3.Request under the name the code uses.
package e;

public class Request extends g0 {
    public Request(okhttp3.Request request) {
        super(request);
    }

    public static class Builder extends g0.a_2 {
        @Override
        public Request b() {
            return (Request) super.b();
        }
    }
}
