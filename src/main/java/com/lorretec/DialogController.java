package com.lorretec;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows and closes the dialog of a CancelableDialog on its activity.
 */
public final class DialogController {
    /**
     * Shared by all controllers; cancel removes a pending showRunnable from it.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public final Activity activity;
    public final CancelableDialog owner;
    public boolean globalShow = true;
    public ActivityHolder activityHolder;
    public volatile boolean showing;
    public Dialog dialog;

    /**
     * Shows the dialog on the holder's activity, unless that activity is finishing.
     */
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses the holder's activity, not the activity passed to the constructor.
            Activity activity = activityHolder.activity;
            if (activity.isFinishing()) {
                return;
            }
            // Created once and reused on later shows, so the dismiss listener is set only once.
            if (dialog == null) {
                dialog = new Dialog(activity);
                // Closed by the user (BACK or otherwise), the dialog may be shown again.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        showing = false;
                    }
                });
            }
            dialog.show();
            // Set only after show(), so a show that throws leaves it false.
            showing = true;
        }
    };

    public DialogController(Activity activity, CancelableDialog owner) {
        this.activity = activity;
        this.owner = owner;
    }

    public void cancel() {
        // Drops a show that is still queued, so a cancel before it runs leaves nothing on screen.
        MAIN_HANDLER.removeCallbacks(showRunnable);
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared at once; the dismiss listener clears it too.
        showing = false;
    }
}
