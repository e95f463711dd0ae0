package com.lorretec;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public final class PermissionStateChecker {
    public boolean isGranted(Context context, String permission) {
        if (SdkVersion.isAndroid11() && PermissionSupport.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            return Environment.isExternalStorageManager();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
