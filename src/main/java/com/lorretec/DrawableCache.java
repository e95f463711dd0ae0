/*
 * Concurrent map of drawables, keyed "reset" or "custom" by WallpaperDrawableTask, plus a static
 * instance slot.
 */
package com.lorretec;

import java.util.concurrent.ConcurrentHashMap;

public final class DrawableCache {
    public final ConcurrentHashMap drawables = new ConcurrentHashMap();
    public static DrawableCache instance;
}
