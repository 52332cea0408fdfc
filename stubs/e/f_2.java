// Stand-in for okhttp3.Call under its shrunk name, as the *Callback classes receive it; the object is always an e.Call.
package e;

public interface f_2 {
}
