/*
 * A raw comparator over LocalMedia items keyed on their added time; both arguments are cast, so
 * any other type fails with ClassCastException.
 */
package picture.sort;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.Comparator;

public final class MediaDateComparator implements Comparator {

    public static final MediaDateComparator instance = new MediaDateComparator();

    // Newest media first
    @Override
    public int compare(Object o1, Object o2) {
        LocalMedia media = (LocalMedia) o1;
        LocalMedia media2 = (LocalMedia) o2;
        // The second argument is passed first to sort in descending order, and Long.compare avoids
        // the overflow that subtracting two long times and narrowing the result to int could
        // cause.
        return Long.compare(media2.getDateAddedTime(), media.getDateAddedTime());
    }
}
