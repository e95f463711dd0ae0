/*
 * Static helpers for permission handling: matching names, building the package URI that settings
 * intents use, checking that an intent resolves, and reading the services the app declares. None
 * of them keeps state between calls.
 */
package com.lorretec;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;

import java.util.Collection;

public final class PermissionSupport {
    /**
     * Linear scan that compares each item with equalsPermission. An empty collection gives false,
     * and a null item throws when it is compared.
     */
    public static boolean containsPermission(Collection<String> permissions, String permission) {
        for (String item : permissions) {
            if (equalsPermission(item, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive match. other may be null, which gives false.
     */
    public static boolean equalsPermission(String permission, String other) {
        return permission.equals(other);
    }

    public static Uri getPackageUri(Context context) {
        // Gives a URI such as package:com.example.app, the data form that settings intents use to
        // point at one app.
        return Uri.parse("package:" + context.getPackageName());
    }

    /**
     * False for null; true when some activity handles the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return intent != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The services that the app declares, or null when they can't be read.
     */
    public static ManifestInfo getManifestInfo(Context context) {
        PackageInfo packageInfo;
        try {
            // GET_SERVICES makes the package manager fill in the services array of the returned
            // PackageInfo.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        ManifestInfo manifestInfo = new ManifestInfo();
        // services is null when the app declares none; the result is then an empty ManifestInfo,
        // not null.
        if (packageInfo.services != null) {
            for (ServiceInfo service : packageInfo.services) {
                // service.permission is null for a service that requires no permission, and the
                // entry keeps it as null.
                manifestInfo.services.add(new ManifestInfo.ServiceEntry(service.name, service.permission));
            }
        }
        return manifestInfo;
    }
}
