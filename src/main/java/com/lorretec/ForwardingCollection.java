/*
 * Reads size from the delegate of a BackedCollection; the cast throws ClassCastException for any
 * instance that is not one.
 */
package com.lorretec;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class ForwardingCollection<E> extends AbstractCollection<E> implements Collection<E>, CustomCollection {

    @Override
    public final int size() {
        return ((BackedCollection) this).delegate.size();
    }
}
