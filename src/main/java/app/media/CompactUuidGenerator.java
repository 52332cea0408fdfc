/*
 * Builds a 64-character random identifier from two random UUIDs. The dashes are removed and each
 * lowercase hex letter is independently upper-cased with probability one half.
 */
package app.media;

import java.util.Random;
import java.util.UUID;

public class CompactUuidGenerator {
    public static String generate() {
        String FORMAT = "%s%s";
        String uuid = String.format(FORMAT, UUID.randomUUID().toString(), UUID.randomUUID().toString());

        StringBuilder builder = new StringBuilder();
        for (char ch : uuid.toCharArray()) {
            if (ch == '-') {
                continue;
            }
            // Randomly upper-case lower-case letters
            if (ch >= 'a' && ch <= 'z') {
                if (new Random().nextInt(2) == 0) {
                    // ASCII lowercase and uppercase letters are 32 apart, so for example 'a' (97)
                    // becomes 'A' (65).
                    ch -= 32;
                }
            }
            builder.append(ch);
        }
        return builder.toString();
    }
}
