/*
 * FutureTask that is also a TaskFuture; running it stores the callable's result.
 */
package com.lorretec;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class TaskFutureImpl<V> extends FutureTask<V> implements TaskFuture<V> {
    public TaskFutureImpl(Callable<V> callable) {
        super(callable);
    }
}
