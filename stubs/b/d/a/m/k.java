// Stand-in for com.bumptech.glide.load.Key under its shrunk name.
package b.d.a.m;

public interface k extends com.bumptech.glide.load.Key {
}
