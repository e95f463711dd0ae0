/*
 * Application setup. onCreate stores the application for ActivityTracker, initialises the utilcode
 * library, creates the shared DrawableCache and runs DensityFixer. It then registers lifecycle
 * callbacks, of which only onActivityResumed acts: it binds each resumed activity to the
 * ActivityTracker singleton.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

/**
 * The app: sets up the shared state and tracks the resumed activity.
 */
public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ActivityTracker.application = this;
        // Utils.init must run before AppDatabase.getInstance, which builds the database from
        // Utils.getApp().
        Utils.init(this);
        // MainActivity reads DrawableCache.instance when it is created, so the cache must exist
        // before any activity starts.
        DrawableCache.instance = new DrawableCache();
        new DensityFixer().run();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityTracker.bindActivity(ActivityTracker.SingletonHolder.INSTANCE, activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
