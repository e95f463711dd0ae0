package com.lorretec;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.List;

public final class SettingsIntents {
    /**
     * The app's details page, where every permission of the app can be changed.
     */
    public static Intent getAppDetailsIntent(Context context, List permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(PermissionSupport.getPackageUri(context));
        return intent;
    }

    /**
     * The app's notification settings, or its details page when the system has none.
     */
    public static Intent getNotificationSettingsIntent(Context context) {
        Intent intent = null;
        // Below Android 8 intent stays null, and the fallback below is taken.
        if (SdkVersion.isAndroid8()) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        // Also covers devices on Android 8 or later where no activity answers the action.
        if (!PermissionSupport.isIntentAvailable(context, intent)) {
            intent = getAppDetailsIntent(context, null);
        }
        return intent;
    }

    /**
     * The vendor's per-app permission editor.
     */
    public static Intent getVendorPermissionIntent(Context context) {
        // The action and extra name are MIUI's; RomInfo.hasVendorPermissionPage tells whether they
        // apply.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        return intent;
    }
}
