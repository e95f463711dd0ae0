/*
 * Dialog bound to one Activity that hands its work to a DialogController built with that activity
 * and with global showing turned off. cancel is forwarded straight to the controller. show does
 * nothing while the controller is already showing. Otherwise it runs the controller's show
 * runnable at once on the main thread, or posts it to the shared main-thread handler from other
 * threads.
 */
package com.lorretec;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ActivityDialog extends CancelableDialog {
    public final DialogController controller;

    public ActivityDialog(Activity activity) {
        DialogController dialogController = new DialogController(activity, this);
        dialogController.globalShow = false;
        ActivityHolder activityHolder = new ActivityHolder();
        activityHolder.activity = activity;
        dialogController.activityHolder = activityHolder;
        this.controller = dialogController;
    }

    @Override
    public final void cancel() {
        this.controller.cancel();
    }

    @Override
    public final void show() {
        final DialogController dialogController = this.controller;
        if (dialogController.showing) {
            return;
        }
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        final Runnable runnable = dialogController.showRunnable;
        if (onMainThread) {
            runnable.run();
            return;
        }
        final Handler handler = DialogController.MAIN_HANDLER;
        // Removing before posting means repeated calls from background threads do not queue the
        // same show runnable more than once.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }
}
