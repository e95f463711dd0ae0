/*
 * Passes a permission result to its callback, and does nothing when the callback is null.
 */
package com.lorretec;

import java.util.List;

public final class PermissionResults {
    public static void deliver(List permissions, boolean all, PermissionCallback callback) {
        if (callback != null) {
            callback.onResult(permissions, all);
        }
    }
}
