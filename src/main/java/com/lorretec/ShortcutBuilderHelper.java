/*
 * Static wrappers that set the rank and the long label on an Android ShortcutInfo.Builder,
 * changing the passed builder in place.
 */
package com.lorretec;

import android.content.pm.ShortcutInfo;

public final class ShortcutBuilderHelper {
    public static void setShortcutRank(ShortcutInfo.Builder builder, int rank) {
        builder.setRank(rank);
    }
    public static void setShortcutLongLabel(ShortcutInfo.Builder builder, CharSequence longLabel) {
        builder.setLongLabel(longLabel);
    }
}
