package com.lorretec;

import java.util.Collection;

/**
 * A collection whose size is that of the collection behind it.
 */
public abstract class BackedCollection<E> extends ForwardingCollection<E> {
    /**
     * Not copied, so changes to it show through this collection.
     */
    public final Collection<E> delegate;

    public BackedCollection(Collection<E> delegate) {
        this.delegate = delegate;
    }
}
