// Stand-in for okhttp3.Call under the name the pay callbacks (left as they are) take it by; e.Callback wraps okhttp3's
// call in it.
package e;

/**
 * Offers none of okhttp3.Call's methods, such as execute or cancel; it only holds the wrapped
 * call.
 */
public class Call implements f_2 {
    final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }
}
