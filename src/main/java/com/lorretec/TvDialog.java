package com.lorretec;

import android.app.Dialog;
import android.content.Context;

/**
 * Base dialog of the app's screens.
 */
public class TvDialog extends Dialog {
    public TvDialog(Context context) {
        super(context);
    }

    public TvDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
