/*
 * Hooks given a request's full and resulting permission lists, the all-granted flag and the
 * callback, one for reporting and one for requesting.
 */
package com.lorretec;

import android.app.Activity;

import java.util.ArrayList;

public interface PermissionInterceptor {
    void notifyPermissionResult(Activity activity, ArrayList allPermissions, ArrayList resultPermissions, boolean all, PermissionCallback callback);

    void requestPermissionsWithCallback(Activity activity, ArrayList allPermissions, ArrayList resultPermissions, boolean all, PermissionCallback callback);
}
