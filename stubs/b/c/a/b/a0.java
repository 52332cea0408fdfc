/*
 * Hex-encodes bytes in upper case and checks that a file exists.
 */
package b.c.a.b;

import java.io.File;

/**
 * Stand-in for the shrunk utility library's bytes-to-hex and file-exists helpers, under the name the
 * code uses, with only the members it calls.
 */
public final class a0 {
    /** Upper-case hex of bytes; "" for null. */
    public static String a(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return hex.toString();
    }

    public static boolean g(File file) {
        return file != null && file.exists();
    }
}
