/*
 * Orders File objects by name using String.compareTo, so "B.txt" sorts before "a.txt" because 'B'
 * (66) is less than 'a' (97).
 */
package app.media;

import java.io.File;
import java.util.Comparator;

public class FileNameOrder implements Comparator {

    @Override
    public int compare(Object fileMeta1, Object fileMeta2) {
        File file1 = (File)fileMeta1;
        File file2 = (File)fileMeta2;

        String order1 = file1.getName();
        String order2 = file2.getName();
        return order1.compareTo(order2);
    }
}
