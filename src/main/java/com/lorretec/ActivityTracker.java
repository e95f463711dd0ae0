/*
 * Holds a weak reference to the bound activity and fires a one-shot foreground signal.
 * bindActivity returns early when the same activity is already held and otherwise swaps in the new
 * one. Only the first bind ever sets foregroundState to true, then strips its observers and nulls
 * the field, so later binds notify nothing.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public final class ActivityTracker {
    public static volatile Application application;
    public TrackedLiveData<Boolean> foregroundState = new TrackedLiveData<>();
    /**
     * Weak, so holding it does not stop the activity from being garbage collected.
     */
    public WeakReference<Activity> activityRef;

    public static void bindActivity(ActivityTracker tracker, Activity activity) {
        // 如果已经绑定了同一个 Activity，直接返回
        if (tracker.activityRef != null) {
            if (tracker.activityRef.get() == activity) {
                return;
            }
            // 清除旧的弱引用
            tracker.activityRef.clear();
        }

        // True only on the first bind: clear() empties an old reference but leaves the field
        // non-null.
        boolean shouldNotify = tracker.activityRef == null;

        // 绑定新的 Activity
        tracker.activityRef = new WeakReference<>(activity);

        if (shouldNotify) {
            if (tracker.foregroundState != null) {
                tracker.foregroundState.setValue(true);

                // 移除并清空观察者
                TrackedLiveData<Boolean> liveData = tracker.foregroundState;
                if (liveData.observers != null) {
                    for (Observer<Boolean> observer : liveData.observers) {
                        liveData.removeObserver(observer);
                    }
                    liveData.observers.clear();
                }
                liveData.observers = null;

                tracker.foregroundState = null;
            }
        }
    }

    public static final class SingletonHolder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();
    }
}
