/*
 * ExecutorService whose submit of a Callable returns TaskFuture, not plain Future.
 */
package com.lorretec;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface TaskExecutor extends ExecutorService {
    @Override
    <T> TaskFuture<T> submit(Callable<T> callable);
}
