/*
 * Collection of unrelated single-method implementations and static string helpers. As an
 * ExtractorsFactory it yields only an Ogg extractor, and as a Consumer it reports DRM keys loaded
 * to an event dispatcher. As a Function it names an extractor's underlying class, and as an
 * Interpolator it applies linear easing. As an OkHttp logger it forwards log lines to LogManager.
 */
package com.lorretec;

import android.net.Uri;
import android.util.Log;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import okhttp3.logging.HttpLoggingInterceptor;

public final class MediaLogHelper implements ExtractorsFactory, Function, Interpolator, Consumer, HttpLoggingInterceptor.Logger {
    @Override
    public void accept(Object dispatcher) {
        ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysLoaded();
    }

    @Override
    public Object apply(Object extractor) {
        // The argument must be an Extractor, or the cast throws ClassCastException.
        return ((Extractor) extractor).getUnderlyingImplementation().getClass().getSimpleName();
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a new extractor instance, so callers never share one.
        return new Extractor[] {new OggExtractor()};
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(enabled);
    }

    @Override
    public float getInterpolation(float input) {
        // The linear easing is looked up again on every call.
        return (float) Easing.getInterpolator("linear").get(input);
    }

    @Override
    public void log(String message) {
        StringBuilder sb = new StringBuilder();
        // Lines starting a GET or POST request are matched case-insensitively and get an HTML
        // header paragraph in front. For example, "--> GET /x" is prefixed, while "<-- 200 OK" is
        // not.
        if (message.toLowerCase().startsWith("--> get") || message.toLowerCase().startsWith("--> post")) {
            sb.append("<p>HttpLog=====><br/></p>");
        }
        sb.append(message);
        LogManager.getInstance().appendLog(sb.toString());
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactory.super.setSubtitleParserFactory(factory);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    public static Object getFromEnd(ArrayList list, int offset) {
        // offset counts from the end: 1 gives the last element, and 0 throws an index error.
        return list.get(list.size() - offset);
    }

    public static String joinWithSemicolon(Iterable iterable) {
        StringBuilder sb = new StringBuilder();
        Iterator it = iterable.iterator();
        // Separators go only between elements. [a, b, c] gives "a;b;c", one element gives itself,
        // and none gives an empty string. Each element must be a CharSequence.
        if (it.hasNext()) {
            while (true) {
                sb.append((CharSequence) it.next());
                if (!it.hasNext()) {
                    break;
                }
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static String formatIndexed(String prefix, int index, String suffix) {
        // For example, ("item", 3, "-x") returns "item3-x".
        return new StringBuilder(prefix).append(index).append(suffix).toString();
    }

    public static String appendIndexChar(StringBuilder sb, int index, char c) {
        // This changes the caller's builder and returns its whole content. For example, a builder
        // holding "a" with 2 and ':' returns "a2:".
        sb.append(index);
        sb.append(c);
        return sb.toString();
    }

    public static void logError(String message, Throwable throwable, String tag) {
        // The throwable's toString follows the message with no separator, and no stack trace is
        // logged.
        Log.e(tag, new StringBuilder(message).append(throwable).toString());
    }

    public static StringBuilder concatThree(String first, String second, String third) {
        // The builder is returned so the caller can keep appending.
        return new StringBuilder(first).append(second).append(third);
    }
}
