/*
 * Copies, deletes, hashes and lists files and folders with JDK I/O. Failures turn into false, an
 * empty string or an empty list rather than exceptions.
 */
package b.c.a.b;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the shrunk utility library's file helpers (copy, delete, MD5 of a file, list a
 * folder), under the name the code uses, with only the members it calls. It does the work with the
 * JDK's classes.
 */
public final class f_2 {
    /** Copies a file, or a folder with its contents, to dest (overwriting). */
    public static boolean a(File src, File dest) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            dest.mkdirs();
            boolean ok = true;
            File[] children = src.listFiles();
            for (File child : children == null ? new File[0] : children) {
                ok &= a(child, new File(dest, child.getName()));
            }
            return ok;
        }
        try (InputStream in = new FileInputStream(src)) {
            return i.copy(in, dest);
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with its contents. */
    public static boolean e(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                e(child);
            }
        }
        return file.delete();
    }

    /** The file's MD5 in upper-case hex, or "" when it can't be read. */
    public static String h(File file) {
        if (file == null) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return a0.a(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The files directly in dir that filter accepts (all when it is null). */
    public static List<File> i(File dir, FileFilter filter) {
        ArrayList<File> list = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles(filter);
        if (files != null) {
            for (File file : files) {
                list.add(file);
            }
        }
        return list;
    }
}
