package com.lorretec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    /**
     * A new list holding the collection's elements, safe to walk while the collection changes.
     */
    public static <T> List<T> getSnapshot(Collection<T> collection) {
        // A shallow copy, so the elements are shared with the collection.
        return new ArrayList<>(collection);
    }
}
