package com.lorretec;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Helper class for locale-related APIs
 */
public final class LocaleHelper {

    /**
     * Gets first locale from locale list
     */
    public static Locale getFirstLocale(LocaleList locales) {
        // Index 0 is the most preferred locale. An empty list gives null.
        return locales.get(0);
    }
}
