/*
 * Fixed list of twelve permission names: the same twelve that PermissionStateChecker.isGranted
 * sends to their own checks. Arrays.asList makes the list fixed-size, so adding or removing an
 * item throws while set still works.
 */
package com.lorretec;

import java.util.Arrays;
import java.util.List;

public final class SpecialPermissions {
    /**
     * Permissions granted on a settings page of their own rather than in a request dialog.
     */
    public static final List<String> PERMISSIONS = Arrays.asList(
            "android.permission.SCHEDULE_EXACT_ALARM",
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.PICTURE_IN_PICTURE",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.ACCESS_NOTIFICATION_POLICY",
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
            "android.permission.PACKAGE_USAGE_STATS",
            "android.permission.NOTIFICATION_SERVICE",
            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE",
            "android.permission.BIND_VPN_SERVICE");
}
