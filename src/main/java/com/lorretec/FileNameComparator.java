/*
 * Sorts directories before files, then compares file2's name to file1's, so names run in
 * descending order; for example "b" comes before "a".
 */
package com.lorretec;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        File file1 = (File) first;
        File file2 = (File) second;
        if (file1.isDirectory() && file2.isFile()) {
            return -1;
        }
        if (file1.isFile() && file2.isDirectory()) {
            return 1;
        }
        return file2.getName().compareTo(file1.getName());
    }
}
