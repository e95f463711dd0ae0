/*
 * A single static, unsynchronized raw HashMap shared as a global cache.
 */
package com.lorretec;

import java.util.HashMap;

public final class CacheHolder {
    public static final HashMap cache = new HashMap();
}
