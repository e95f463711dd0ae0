/*
 * Decides whether the app currently holds a permission. isGranted sends each special permission to
 * the system call that reflects its settings toggle, gating most of them by an SdkVersion check,
 * and sends every other name to checkSelfPermission. isOpAllowed serves the two permissions backed
 * by app ops. Nothing is cached, so each call asks the system afresh.
 */
package com.lorretec;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public final class PermissionStateChecker {
    /**
     * Special permissions answer from the state that their settings page changes; the rest, and
     * special ones on an Android too old for their call, from checkSelfPermission.
     */
    public boolean isGranted(Context context, String permission) {
        if (SdkVersion.isAndroid11() && PermissionSupport.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            return Environment.isExternalStorageManager();
        }
        if (SdkVersion.isAndroid6() && PermissionSupport.equalsPermission(permission, "android.permission.SYSTEM_ALERT_WINDOW")) {
            return Settings.canDrawOverlays(context);
        }
        if (SdkVersion.isAndroid6() && PermissionSupport.equalsPermission(permission, "android.permission.WRITE_SETTINGS")) {
            return Settings.System.canWrite(context);
        }
        if (SdkVersion.isAndroid8() && PermissionSupport.equalsPermission(permission, "android.permission.REQUEST_INSTALL_PACKAGES")) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        if (SdkVersion.isAndroid12() && PermissionSupport.equalsPermission(permission, "android.permission.SCHEDULE_EXACT_ALARM")) {
            return ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
        }
        if (SdkVersion.isAndroid6() && PermissionSupport.equalsPermission(permission, "android.permission.ACCESS_NOTIFICATION_POLICY")) {
            return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted();
        }
        // This branch has no SdkVersion gate, so it decides the permission on every release
        // through the compat class.
        if (PermissionSupport.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if (SdkVersion.isAndroid6() && PermissionSupport.equalsPermission(permission, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            // Asks whether this app's own package is exempt from battery optimisation; other
            // packages are not considered.
            return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
        }
        if (PermissionSupport.equalsPermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
            // Like the notification check above, this branch has no version gate.
            return isOpAllowed(context, AppOpsManager.OPSTR_GET_USAGE_STATS);
        }
        if (SdkVersion.isAndroid8() && PermissionSupport.equalsPermission(permission, "android.permission.PICTURE_IN_PICTURE")) {
            return isOpAllowed(context, AppOpsManager.OPSTR_PICTURE_IN_PICTURE);
        }
        if (PermissionSupport.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            // Granted only when this app's package name is in the system's list of enabled
            // listener packages.
            return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
        }
        if (PermissionSupport.equalsPermission(permission, "android.permission.BIND_VPN_SERVICE")) {
            // prepare returns null once the user has consented to this app's VPN, and otherwise
            // returns the consent intent, so a non-null result means not granted.
            return VpnService.prepare(context) == null;
        }
        // Reached by every name not matched above, such as the storage read and write permissions.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * checkOpNoThrow reports the op's mode for this process's uid and package. Only MODE_ALLOWED
     * counts, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
     */
    private static boolean isOpAllowed(Context context, String op) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
