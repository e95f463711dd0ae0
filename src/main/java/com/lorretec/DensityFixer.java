/*
 * Runnable that copies the system display xdpi into the app's Resources metrics. It also copies it
 * into every DisplayMetrics object found in fields along the class hierarchy of the system
 * Resources object. The first run finds those fields by reflection and caches them in
 * ReflectCache.displayMetricsFields. Later runs only walk that cached list.
 */
package com.lorretec;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public final class DensityFixer implements Runnable {
    @Override
    public final void run() {
        DisplayMetrics displayMetrics;
        Resources resources = Resources.getSystem();
        float xdpi = resources.getDisplayMetrics().xdpi;
        resources.getDisplayMetrics().xdpi = xdpi;
        // The application's own Resources receive the system value.
        Utils.getApp().getResources().getDisplayMetrics().xdpi = xdpi;
        ArrayList<Field> cachedFields = ReflectCache.displayMetricsFields;
        if (cachedFields == null) {
            // First run: collect every DisplayMetrics field of the Resources class hierarchy
            ReflectCache.displayMetricsFields = new ArrayList<>();
            Class<?> cls = resources.getClass();
            Field[] declaredFields = cls.getDeclaredFields();
            while (declaredFields != null && declaredFields.length > 0) {
                for (Field field : declaredFields) {
                    // isAssignableFrom also matches fields declared as a supertype such as Object.
                    // A value of another type then fails the cast inside the try and is skipped as
                    // null.
                    if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                        field.setAccessible(true);
                        try {
                            displayMetrics = (DisplayMetrics) field.get(resources);
                        } catch (Exception unused) {
                            displayMetrics = null;
                        }
                        // Only fields holding a non-null object are cached, so a field that is
                        // null on the first run is never visited again.
                        if (displayMetrics != null) {
                            ReflectCache.displayMetricsFields.add(field);
                            displayMetrics.xdpi = xdpi;
                        }
                    }
                }
                Class<?> superclass = cls.getSuperclass();
                // The walk ends at Object, whose superclass is null. It also stops at the first
                // class that declares no fields, so classes above that one are not searched.
                if (superclass == null) {
                    return;
                }
                cls = superclass;
                declaredFields = cls.getDeclaredFields();
            }
            return;
        }
        // Later runs reuse the cached fields. A failed read is printed, and the remaining fields
        // are still updated. An empty cache leaves only the two top-level metrics updated.
        Iterator<Field> it = cachedFields.iterator();
        while (it.hasNext()) {
            try {
                DisplayMetrics cachedMetrics = (DisplayMetrics) it.next().get(resources);
                if (cachedMetrics != null) {
                    cachedMetrics.xdpi = xdpi;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
