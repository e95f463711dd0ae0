/*
 * Dialog base that uses the app's CustomDialogStyle theme unless the caller passes a theme
 * resource of its own.
 */
package com.lorretec;

import android.app.Dialog;
import android.content.Context;

import com.tianwei.qx.yc.R;

/**
 * Base dialog of the app's screens.
 */
public class TvDialog extends Dialog {
    public TvDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    public TvDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
