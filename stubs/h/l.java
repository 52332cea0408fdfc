// Stand-in for retrofit2.Invocation under its shrunk name (a = the service method).
package h;

import java.lang.reflect.Method;

public class l {
    public final Method a;

    l(Method method) {
        this.a = method;
    }
}
