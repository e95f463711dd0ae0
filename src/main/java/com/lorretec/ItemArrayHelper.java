/*
 * Generic contract over items of type T; implementations supply indexing, sizing and a tag string.
 */
package com.lorretec;

public interface ItemArrayHelper<T> {
    int indexOf(T item);

    T newArray(int size);

    int size();

    String getTag();
}
