/*
 * Raw comparator that casts both arguments to File and orders them by getName() with
 * String.compareTo, which is case-sensitive.
 */
package app.media;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        File file1 = (File)o1;
        File file2 = (File)o2;
        String name1 = file1.getName();
        String name2 = file2.getName();
        return name1.compareTo(name2);
    }
}
