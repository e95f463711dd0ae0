/*
 * Mutable holder for an activity reference; DialogController reads it when showing its dialog.
 */
package com.lorretec;

import android.app.Activity;

public final class ActivityHolder {
    public Activity activity;
}
