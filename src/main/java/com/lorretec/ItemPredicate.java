/*
 * A test applied to an arbitrary item, true when the item matches.
 */
package com.lorretec;

public interface ItemPredicate {
    boolean apply(Object item);
}
