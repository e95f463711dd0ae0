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
    public Object apply(Object override) {
        // Throws ClassCastException unless override is a DefaultTrackSelector.SelectionOverride.
        return ((DefaultTrackSelector.SelectionOverride) override).toBundle();
    }

    @Override
    public void onRendererCapabilitiesChanged(Renderer renderer) {
        TrackSelector.InvalidationListener.super.onRendererCapabilitiesChanged(renderer);
    }

    @Override
    public void onTrackSelectionsInvalidated() {
    }

    /**
     * Shifts value by origin, scales by factor, then adds offset; e.g. (5, 2, 3, 1) gives 10.
     */
    public static float scaleOffset(float value, float origin, float factor, float offset) {
        return (value - origin) * factor + offset;
    }

    /**
     * Stores node under key, then returns a new node named name whose parent is the given one.
     */
    public static NamedNode putPair(Hashtable hashtable, String key, NamedNode node, String name, NamedNode parent) {
        hashtable.put(key, node);
        return new NamedNode(name, parent);
    }

    /**
     * offset counts from the end starting at 1: offset = 1 gives the last element, offset = 0 is
     * out of range.
     */
    public static Object getFromEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Both classes are loaded by name before aliasing; className and otherClassName must name
     * loadable classes.
     */
    public static void aliasClasses(String className, XStream xstream, String alias, String otherClassName, String otherAlias) {
        xstream.alias(alias, JVM.loadClassForName(className));
        xstream.alias(otherAlias, JVM.loadClassForName(otherClassName));
    }

    public static StringBuilder appendToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * The tag comes last here, after the message prefix and the exception.
     */
    public static void logError(String message, Exception exception, String tag) {
        Log.e(tag, new StringBuilder(message).append(exception).toString());
    }

    /**
     * Writes through the media3 Log wrapper, not android.util.Log; the tag comes last.
     */
    public static void logWarning(String prefix, String message, String tag) {
        androidx.media3.common.util.Log.w(tag, new StringBuilder(prefix).append(message).toString());
    }
}
