package com.lorretec;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

/**
 * Helper class for notification channel, job scheduler and graphics APIs
 */
public final class NotificationJobHelper {

    /**
     * Creates a notification channel with low importance
     */
    public static NotificationChannel createChannel(String id, CharSequence name) {
        // Low importance lets notifications on this channel appear without making a sound.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Creates a notification channel with default importance
     */
    public static NotificationChannel createNamedChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Creates the high importance channel used for DLNA casting notifications
     */
    public static NotificationChannel createDlanChannel(String id) {
        // High importance lets notifications on this channel make a sound and appear as heads-up.
        // The channel name is fixed here and only the id comes from the caller.
        return new NotificationChannel(id, "DLAN投屏", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Clears the output config of bitmap decode options
     */
    public static void clearOutConfig(BitmapFactory.Options options) {
        // outConfig is filled in by a decode, so null clears any value left over from an earlier
        // decode.
        options.outConfig = null;
    }

    /**
     * Wraps JobScheduler.enqueue()
     */
    public static void enqueueWork(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem work) {
        scheduler.enqueue(jobInfo, work);
    }

    /**
     * No-op method
     */
    public static void noop() {
    }

    /**
     * Gets red color component
     */
    public static float getRed(Color color) {
        // Index 0 is red only when the color model is RGB, because other models order their
        // components differently.
        return color.getComponent(0);
    }

    /**
     * Gets blue color component
     */
    public static float getBlue(Color color) {
        // In an RGB color model, index 2 is blue and alpha is the last component, index 3.
        return color.getComponent(2);
    }

    /**
     * Gets alpha color component
     */
    public static float getAlpha(Color color) {
        return color.getComponent(3);
    }

    /**
     * Clips out rectangle from canvas
     */
    public static void clipOutRect(Canvas canvas, RectF rect) {
        // Drawing on this canvas then skips the area inside rect until the clip is restored.
        canvas.clipOutRect(rect);
    }
}
