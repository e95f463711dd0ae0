/*
 * Observer registry holding started and destroyed flags. A newly added observer at once receives
 * the callback that matches the current state. dispatchDestroy marks the registry destroyed and
 * notifies every registered observer. Observers are held through weak keys, so one no longer
 * referenced elsewhere drops out without removeObserver.
 */
package com.lorretec;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleRegistry implements LifecycleSource {
    public boolean started;
    public boolean destroyed;
    public final Set<LifecycleObserver> observers = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void addObserver(@NonNull LifecycleObserver lifecycleObserver) {
        this.observers.add(lifecycleObserver);
        // Destroyed takes priority over started. An observer added while neither flag is set gets
        // onStop.
        if (this.destroyed) {
            lifecycleObserver.onDestroy();
        } else if (this.started) {
            lifecycleObserver.onStart();
        } else {
            lifecycleObserver.onStop();
        }
    }

    @Override
    public final void removeObserver(@NonNull LifecycleObserver lifecycleObserver) {
        this.observers.remove(lifecycleObserver);
    }

    public final void dispatchDestroy() {
        this.destroyed = true;
        // Observers are notified from a snapshot copy of the set, which lets one remove itself
        // during the loop without disturbing the iteration.
        for (LifecycleObserver lifecycleObserver : CollectionUtils.getSnapshot(this.observers)) {
            lifecycleObserver.onDestroy();
        }
    }
}
