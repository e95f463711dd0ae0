/*
 * Checks expected orderings: FileNameComparator puts folders before plain files with each group Z
 * to A, and both modified-date comparators put newer resources first and the undated one last.
 */
package com.lorretec;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.thegrizzlylabs.sardineandroid.DavResource;
import java.io.File;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SortingTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void foldersFirstZtoAAndNewestFirst() throws Exception {
        File a = tmp.newFile("a"), z = tmp.newFile("z"), b = tmp.newFolder("b"), y = tmp.newFolder("y");
        List<File> files = new ArrayList<>(asList(a, b, z, y));
        files.sort(new FileNameComparator());
        assertEquals(asList(y, b, z, a), files);

        DavResource old = new DavResource(new Date(1)), now = new DavResource(new Date(2)), none = new DavResource(null);
        for (Comparator c : asList(new DavResourceModifiedComparator<>(), new DavResourceModifiedComparatorCopy<>())) {
            // A fresh list per comparator starts with the undated entry, so each comparator must
            // move it to the end.
            List<DavResource> res = new ArrayList<>(asList(none, old, now));
            res.sort(c);
            assertEquals(asList(now, old, none), res);
        }
    }
}
