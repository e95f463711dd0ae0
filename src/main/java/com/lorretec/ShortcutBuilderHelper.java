package com.lorretec;

import android.content.pm.ShortcutInfo;

public final class ShortcutBuilderHelper {
    /**
     * Thin wrappers so the shortcut builder calls sit in one place.
     */
    public static void setShortcutRank(android.content.pm.ShortcutInfo.Builder builder, int i) {
        builder.setRank(i);
    }
    public static void setShortcutLongLabel(android.content.pm.ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setLongLabel(charSequence);
    }
}
