/*
 * getStringList parses a settings string into a fresh ArrayList, and putStringList writes a whole
 * list back as JSON. Changes to a returned list are saved only by a later put.
 */
package com.lorretec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * String lists kept as JSON arrays in the app's settings.
 */
public final class HistoryStore {
    public static ArrayList<String> getStringList(String key) {
        // A missing key parses the default "[]" into an empty list; stored JSON that yields null
        // becomes an empty list on the next line.
        ArrayList<String> list = new Gson().fromJson(PrefsHelper.getString(key, "[]"),
                new TypeToken<ArrayList<String>>() {}.getType());
        return list != null ? list : new ArrayList<String>();
    }

    public static void putStringList(String key, List<String> list) {
        PrefsHelper.putString(key, new Gson().toJson(list));
    }
}
