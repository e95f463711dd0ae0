/*
 * Plain ContextWrapper with no overrides, so it only forwards calls to the wrapped context.
 */
package com.lorretec;

import android.content.Context;
import android.content.ContextWrapper;

public final class ContextBoundComponent extends ContextWrapper {
    public ContextBoundComponent(Context context) {
        super(context);
    }
}
