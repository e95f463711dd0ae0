package com.lorretec;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Static so that later runs reuse the first lookup, as the density test checks.
 */
public final class ReflectCache {
    /**
     * The DisplayMetrics fields of the system Resources; null until DensityFixer first runs.
     */
    public static ArrayList<Field> displayMetricsFields;
}
