/*
 * Returns an empty immutable ad list for any provider; the provider argument is never read.
 */
package com.lorretec;

import androidx.media3.common.AdViewProvider;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class AdUtils {
    public static List emptyAdList(AdViewProvider provider) {
        return ImmutableList.of();
    }
}
