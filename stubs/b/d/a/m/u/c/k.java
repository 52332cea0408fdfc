// Stand-in for com.bumptech.glide.load.resource.bitmap.CircleCrop under its shrunk name.
package b.d.a.m.u.c;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class k extends CircleCrop {
}
