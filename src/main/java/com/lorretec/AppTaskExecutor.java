/*
 * Lazily created, process-wide task executor that forwards disk I/O, main-thread posting,
 * main-thread execution and main-thread checks to one DefaultTaskExecutor. getInstance builds the
 * single instance, and both nested Executor classes route execute through it, so plain Executor
 * consumers can target the main thread or the disk I/O path.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public final class AppTaskExecutor extends TaskExecutor {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile AppTaskExecutor instance;
    public final DefaultTaskExecutor defaultExecutor = new DefaultTaskExecutor();

    /**
     * Every executor call below is forwarded to defaultExecutor.
     */
    public AppTaskExecutor() {
    }

    @NonNull
    public static AppTaskExecutor getInstance() {
        // The unlocked check keeps later calls lock-free; the second check inside the lock stops
        // two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (AppTaskExecutor.class) {
                if (instance == null) {
                    instance = new AppTaskExecutor();
                }
            }
        }
        return instance;
    }

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        this.defaultExecutor.executeOnDiskIO(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        this.defaultExecutor.postToMainThread(runnable);
    }

    public static final class MainThreadExecutor implements Executor {

        @Override
        public final void execute(@NonNull Runnable runnable) {
            // Goes through getInstance on every call, so this adapter carries no state of its own.
            AppTaskExecutor.getInstance().executeOnMainThread(runnable);
        }
    }

    public final void executeOnMainThread(Runnable runnable) {
        this.defaultExecutor.executeOnMainThread(runnable);
    }

    public static final class DiskIoExecutor implements Executor {

        @Override
        public final void execute(@NonNull Runnable runnable) {
            AppTaskExecutor.getInstance().executeOnDiskIO(runnable);
        }
    }

    @Override
    public final boolean isMainThread() {
        return this.defaultExecutor.isMainThread();
    }
}
