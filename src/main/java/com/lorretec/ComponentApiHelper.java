package com.lorretec;

import android.app.NotificationChannel;
import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Helper class for notification channel, job work item and receiver registration APIs
 */
public final class ComponentApiHelper {

    /**
     * Creates notification channel with importance level
     */
    public static NotificationChannel createChannel(String id, String name, int importance) {
        // importance is expected to be one of the NotificationManager.IMPORTANCE_ constants.
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Creates job work item
     */
    public static JobWorkItem createWorkItem(Intent intent) {
        // The intent is the payload that is delivered to the job with this work item.
        return new JobWorkItem(intent);
    }

    /**
     * Registers a broadcast receiver that is not exported to other apps
     */
    public static Intent registerNotExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED stops other apps' broadcasts from reaching the receiver. The
        // return value is a matching sticky intent, or null.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
