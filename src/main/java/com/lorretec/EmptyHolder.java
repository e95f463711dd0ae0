/*
 * Final class with no fields or methods and no behaviour of its own.
 */
package com.lorretec;

public final class EmptyHolder {}
