/*
 * Executor service base whose newTaskFor hooks wrap every task, Runnable or Callable, in a
 * TaskFutureImpl. The submit methods inherited from AbstractExecutorService therefore return that
 * object, and the casts to TaskFuture here depend on it. Subclasses supply execute and the
 * shutdown methods.
 */
package com.lorretec;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

public abstract class ExecutorServiceBase extends AbstractExecutorService implements TaskExecutor {
    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new TaskFutureImpl<>(callable);
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T result) {
        // Executors.callable adapts the runnable into a Callable that returns the given result, so
        // both task kinds share one future type.
        return new TaskFutureImpl<>(Executors.callable(runnable, result));
    }

    @Override
    public final Future submit(Runnable runnable) {
        return (TaskFuture) super.submit(runnable);
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        return (TaskFuture) super.submit(runnable, result);
    }

    @Override
    public final <T> TaskFuture<T> submit(Callable<T> callable) {
        return (TaskFuture) super.submit(callable);
    }
}
