/*
 * Returns a file's absolute path, which for a relative file is resolved against the working
 * directory.
 */
package com.lorretec;

import java.io.File;

public final class FileUtils {
    public static String getPath(File file) {
        return file.getAbsolutePath();
    }
}
