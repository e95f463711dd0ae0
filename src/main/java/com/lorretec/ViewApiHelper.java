package com.lorretec;

import android.app.Activity;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextUtils;

/**
 * Helper class for audio device, permission and text layout APIs
 */
public final class ViewApiHelper {

    /**
     * Gets output audio devices
     */
    public static AudioDeviceInfo[] getOutputDevices(AudioManager audioManager) {
        // Returns only output devices such as speakers and headsets, and leaves out input devices.
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }

    /**
     * Sets ellipsis position for static layout
     */
    public static void setEllipsizeAt(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
    }

    /**
     * Checks the READ_MEDIA_AUDIO permission
     */
    public static int checkAudioPermission(Activity activity) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. This permission exists
        // only from Android 13 onward.
        return activity.checkSelfPermission("android.permission.READ_MEDIA_AUDIO");
    }

    /**
     * Sets text direction heuristic for static layout
     */
    public static void setTextDirectionHeuristic(StaticLayout.Builder builder, TextDirectionHeuristic heuristic) {
        // The heuristic decides paragraph direction for text whose direction is not given.
        builder.setTextDirection(heuristic);
    }
}
