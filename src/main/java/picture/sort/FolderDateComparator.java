/*
 * Orders media folders by image count in descending order through a raw Comparator, casting both
 * arguments to LocalMediaFolder.
 */
package picture.sort;

import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.Comparator;

public final class FolderDateComparator implements Comparator {

    public static final FolderDateComparator instance = new FolderDateComparator();
    
    // Folders with more images come first
    @Override
    public int compare(Object o1, Object o2) {
        LocalMediaFolder folder1 = (LocalMediaFolder) o1;
        LocalMediaFolder folder2 = (LocalMediaFolder) o2;
        // If either folder has null data the pair counts as equal.
        if (folder1.getData() != null && folder2.getData() != null) {
            int compare = folder1.getImageNum();
            int compare2 = folder2.getImageNum();
            // The arguments are swapped to sort in descending order: counts 3 and 7 give
            // Integer.compare(7, 3) = 1, which places the second folder first.
            return Integer.compare(compare2, compare);
        }
        return 0;
    }
}
