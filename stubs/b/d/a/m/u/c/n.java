// Stand-in for com.bumptech.glide.load.resource.bitmap.Downsampler under its shrunk name (a = DECODE_FORMAT).
package b.d.a.m.u.c;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

public final class n {
    public static final Option<DecodeFormat> a = Downsampler.DECODE_FORMAT;
}
