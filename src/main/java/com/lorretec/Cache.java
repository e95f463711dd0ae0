/*
 * Cache contract: clear, remove by index, typed get, peek and put.
 */
package com.lorretec;

public interface Cache {

    void clear();

    void remove(int index);

    <T> T getAs(int index, Class<T> clazz);

    Object peekValue();
    <T> void put(T item);
}
