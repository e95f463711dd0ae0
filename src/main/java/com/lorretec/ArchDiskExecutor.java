/*
 * Executor that sends each task to the shared ArchTaskExecutor's disk I/O executor.
 */
package com.lorretec;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ArchDiskExecutor implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
    }
}
