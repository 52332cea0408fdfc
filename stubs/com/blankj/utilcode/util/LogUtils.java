package com.blankj.utilcode.util;

/**
 * Stand-in for the utility library's logger under its plain name, with the one member the code
 * calls; it hands on to the shrunk logger b.c.a.b.j.
 */
public final class LogUtils {
    public static void log(int type, String tag, Object... contents) {
        b.c.a.b.j.g(type, tag, contents);
    }
}
