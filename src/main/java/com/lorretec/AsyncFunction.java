/*
 * Contract for turning one input into a TaskFuture of the output type.
 */
package com.lorretec;

public interface AsyncFunction<I, O> {
    TaskFuture<O> apply(I input);
}
