/*
 * Mirrors each observe and observeForever registration into the public observers list once
 * LiveData has accepted it, and drops the entry again on removal. A caller can therefore walk the
 * list and detach every observer.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live data that keeps the observers added to it, so that they can all be removed.
 */
public final class TrackedLiveData<T> extends MutableLiveData<T> {
    /**
     * Copy-on-write, so a caller may iterate it while calling removeObserver on each entry.
     */
    public List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, observer);
        // The observer is added only after super.observe returns, so a registration that super
        // rejects by throwing is never recorded.
        observers.add((Observer<T>) observer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(observer);
        observers.add((Observer<T>) observer);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        super.removeObserver(observer);
        // observers is public and not final. When it has been set to null, only LiveData's own
        // registration is removed.
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
