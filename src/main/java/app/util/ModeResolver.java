/*
 * Maps each mode to the one below it, e.g. mode 6 resolves to 5 and mode 1 to 0.
 */
package app.util;

/**
 * Turns a layer's touch mode (1 nothing hit, 2..5 the corner handles, 6 the body) into the
 * case number its switch statements use: the mode less one.
 */
public final class ModeResolver {

    public static int resolve(int mode) {
        return mode - 1;
    }
}
