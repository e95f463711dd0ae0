/*
 * A TvDialog built with an explicit theme resource, such as the dim style the history list uses,
 * and it adds no behavior.
 */
package com.lorretec;

import android.content.Context;
import android.os.Bundle;

/**
 * Selection dialog for history list
 */
public final class SelectionDialog extends TvDialog {
    public SelectionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
