// Stand-in for com.bumptech.glide.load.resource.gif.GifOptions under its shrunk name (a = DECODE_FORMAT).
package b.d.a.m.u.g;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.gif.GifOptions;

public final class i {
    public static final Option<DecodeFormat> a = GifOptions.DECODE_FORMAT;
}
