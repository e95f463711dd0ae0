/*
 * Click handler for the dialog's storage button. It takes the dialog's context at click time and
 * checks three storage permissions as one group.
 */
package com.lorretec;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Says when storage access is granted, otherwise opens the settings page that grants it.
 */
public final class StoragePermissionClickListener implements View.OnClickListener {
    public final ApiDialog dialog;

    public StoragePermissionClickListener(ApiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Context context = dialog.getContext();
        // Builds a new list on each click, holding the all-files permission and both older storage
        // permissions.
        ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                "android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"));
        // All three must be granted. If even one is missing, the user is sent to the intent that
        // PermissionSettingsHelper builds for the whole list; ApiDialogTest expects the app
        // details page when none is granted.
        if (PermissionSettingsHelper.areAllPermissionsGranted(context, permissions)) {
            Toast.makeText(context, "已获得存储权限", Toast.LENGTH_SHORT).show();
        } else {
            IntentChain.start(context, PermissionSettingsHelper.getPermissionIntent(context, permissions));
        }
    }
}
