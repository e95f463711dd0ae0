/*
 * Callbacks for the start, stop and destroy of a lifecycle.
 */
package com.lorretec;

public interface LifecycleObserver {
    void onStart();

    void onStop();

    void onDestroy();
}
