/*
 * Future subtype that TaskExecutor's submit returns; it adds no methods.
 */
package com.lorretec;

import java.util.concurrent.Future;

public interface TaskFuture<V> extends Future<V> {
}
