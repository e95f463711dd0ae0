package com.lorretec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

final class TestUtil {
    /** Idles the main looper until the condition holds, for work that ends on another thread. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 tries of 10 ms each gives about 5 seconds.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check means a condition met after the final sleep still passes.
        if (!condition.call()) {
            throw new AssertionError("condition not met");
        }
    }
}
