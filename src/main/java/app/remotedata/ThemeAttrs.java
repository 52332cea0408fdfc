/*
 * Holds one shared, fixed-order array of three integer ids.
 */
package app.remotedata;

public final class ThemeAttrs {

    /**
     * Attribute resource ids.
     */
    public static final int[] attrs = {
            2130903400,
            2130903973,
            2130904049
    };
}
