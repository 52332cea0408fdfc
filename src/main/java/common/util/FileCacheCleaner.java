/*
 * deleteFile and clean call each other: a folder is emptied depth first and then removed.
 */
package common.util;

import java.io.File;

/**
 * Deletes files and folders with everything in them.
 */
public class FileCacheCleaner {

    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        // On a plain file, clean finds no listing and does nothing, so only delete runs.
        clean(file);
        return file.delete();
    }

    /**
     * Empties a folder and keeps it.
     */
    public static void clean(File dir) {
        // A null argument, or a path that is not a readable folder, gives null, and nothing is
        // deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }
}
