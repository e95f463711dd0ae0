package com.lorretec;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    // 0 hands the task to ArchTaskExecutor; any other value runs it on the calling thread
    public final int mode;

    public DispatchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Any mode other than 0 runs the task synchronously on the caller's thread, before execute
        // returns.
        switch (this.mode) {
            case 0:
                ArchTaskExecutor.getInstance().postToMainThread(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
