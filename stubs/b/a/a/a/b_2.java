/*
 * Tells whether two ints are equal.
 */
package b.a.a.a;

/**
 * Stand-in for the shrunk build's helper that compares two enum values kept as ints, under the name
 * the code uses.
 */
public final class b_2 {
    public static boolean a(int first, int second) {
        return first == second;
    }
}
