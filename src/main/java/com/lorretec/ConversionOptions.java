package com.lorretec;

/**
 * Options of a resource conversion; none are read yet.
 */
public final class ConversionOptions {
}
