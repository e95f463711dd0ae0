/*
 * Adds and removes LifecycleObserver instances that receive a lifecycle's callbacks.
 */
package com.lorretec;

import androidx.annotation.NonNull;

public interface LifecycleSource {
    void addObserver(@NonNull LifecycleObserver observer);

    void removeObserver(@NonNull LifecycleObserver observer);
}
