// Stand-in for com.bumptech.glide.load.DecodeFormat under its shrunk name; b.d.a.q.a_2.m hands on Glide's value.
package b.d.a.m;

public enum b_2 {
    PREFER_ARGB_8888
}
