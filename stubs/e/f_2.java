// Stand-in for okhttp3.Call under its shrunk name, as VipInfoTaskCallback (left as it is) receives it; the object is
// always an e.Call.
package e;

public interface f_2 {
}
