package com.lorretec;

/**
 * Marks the app's own collection types.
 */
public interface CustomCollection {
}
