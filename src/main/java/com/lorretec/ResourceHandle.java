/*
 * Wraps a resource whose value get returns untyped, as an Object.
 */
package com.lorretec;

public interface ResourceHandle {
    Object get();
}
