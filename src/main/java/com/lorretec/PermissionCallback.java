package com.lorretec;

import java.util.List;

/**
 * Receives the outcome of a permission request.
 */
public interface PermissionCallback {
    /**
     * all is true when every requested permission was granted.
     */
    void onResult(List permissions, boolean all);
}
