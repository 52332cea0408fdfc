package b.c.a.b;

/**
 * Stand-in for the shrunk utility library's phone-number check, under the name the code uses: a
 * mainland mobile number, 11 digits starting with 1 and a digit from 3 to 9.
 */
public final class m {
    public static boolean a(CharSequence input) {
        return input != null && input.toString().matches("1[3-9]\\d{9}");
    }
}
