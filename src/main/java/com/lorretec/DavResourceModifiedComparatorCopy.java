/*
 * Gives the same ordering as DavResourceModifiedComparator: DavResource items by modified date,
 * newest first, with null dates last because compareValues gets the arguments reversed.
 */
package com.lorretec;

import com.thegrizzlylabs.sardineandroid.DavResource;

import java.util.Comparator;
import java.util.Date;

import kotlin.comparisons.ComparisonsKt;

public final class DavResourceModifiedComparatorCopy<T>
        implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        Date date1 = ((DavResource) object2).getModified();
        Date date2 = ((DavResource) object1).getModified();
        return ComparisonsKt.compareValues(date1, date2);
    }
}
