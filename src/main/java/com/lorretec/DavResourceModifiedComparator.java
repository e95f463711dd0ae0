/*
 * Sorts DavResource items by modified date, newest first, by passing the second item's date to
 * compareValues before the first's; a null date sorts after every non-null one.
 */
package com.lorretec;

import com.thegrizzlylabs.sardineandroid.DavResource;

import java.util.Comparator;
import java.util.Date;

import kotlin.comparisons.ComparisonsKt;

public final class DavResourceModifiedComparator<T>
        implements Comparator{

    @Override
    public final int compare(Object first, Object second) {
        Date date1 = ((DavResource) second).getModified();
        Date date2 = ((DavResource) first).getModified();
        return ComparisonsKt.compareValues(date1, date2);
    }
}
