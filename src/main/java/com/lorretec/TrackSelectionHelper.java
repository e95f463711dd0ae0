package com.lorretec;

import android.util.Log;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.common.base.Function;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.core.JVM;

import java.util.Hashtable;
import java.util.List;

public final class TrackSelectionHelper implements Function, TrackSelector.InvalidationListener {
    @Override
    public Object apply(Object obj) {
        // Throws ClassCastException unless obj is a DefaultTrackSelector.SelectionOverride.
        return ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
    }

    @Override
    public void onRendererCapabilitiesChanged(Renderer renderer) {
        TrackSelector.InvalidationListener.super.onRendererCapabilitiesChanged(renderer);
    }

    @Override
    public void onTrackSelectionsInvalidated() {
    }

    /**
     * Shifts f by f2, scales by f3, then adds f4; e.g. (5, 2, 3, 1) gives 10.
     */
    public static float scaleOffset(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    /**
     * Stores node under str, then returns a new node named str2 whose parent is the given one.
     */
    public static NamedNode putPair(Hashtable hashtable, String str, NamedNode node, String str2, NamedNode parent) {
        hashtable.put(str, node);
        return new NamedNode(str2, parent);
    }

    /**
     * i counts from the end starting at 1: i = 1 gives the last element, i = 0 is out of range.
     */
    public static Object getFromEnd(List list, int i) {
        return list.get(list.size() - i);
    }

    public static String concat(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * Both classes are loaded by name before aliasing; str and str3 must name loadable classes.
     */
    public static void aliasClasses(String str, XStream xstream, String str2, String str3, String str4) {
        xstream.alias(str2, JVM.loadClassForName(str));
        xstream.alias(str4, JVM.loadClassForName(str3));
    }

    public static StringBuilder appendToBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * The tag comes last here: str2 is the log tag and str is the message prefix.
     */
    public static void logError(String str, Exception exc, String str2) {
        Log.e(str2, new StringBuilder(str).append(exc).toString());
    }

    /**
     * Writes through the media3 Log wrapper, not android.util.Log; str3 is the tag.
     */
    public static void logWarning(String str, String str2, String str3) {
        androidx.media3.common.util.Log.w(str3, new StringBuilder(str).append(str2).toString());
    }
}
