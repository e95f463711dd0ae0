package com.lorretec;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Runs background tasks on blankj's IO pool.
 */
public final class TaskRunner {
    public static void execute(BackgroundTask task) {
        ThreadUtils.executeByIo(task);
    }

    /**
     * loadDrawable runs off the main thread, then applyDrawable gets its result on the main
     * thread.
     */
    public abstract static class BackgroundTask extends ThreadUtils.SimpleTask<Object> {
        public abstract Object loadDrawable();

        public abstract void applyDrawable(Object result);

        /**
         * Final so that subclasses implement only the two abstract methods and keep the thread
         * split.
         */
        @Override
        public final Object doInBackground() {
            return loadDrawable();
        }

        @Override
        public final void onSuccess(Object result) {
            applyDrawable(result);
        }
    }
}
