package com.lorretec;

import android.content.Context;

/**
 * Thin final wrapper that only passes the context up to its base.
 */
public final class ContextBoundComponent extends ContextBase {
    public ContextBoundComponent(Context context) {
        super(context);
    }
}
