/*
 * Runs MediaLogHelper, AudioDispatchTask, TrackSelectionHelper and AdUtils against the real
 * media3, XStream and Hashtable types they glue together, asserting each observable effect in one
 * test. Listener callbacks go through a main-looper Handler and append letters to a log, so they
 * appear only after the looper is idled.
 */
package com.lorretec;

import static org.junit.Assert.*;

import android.os.*;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride;
import com.thoughtworks.xstream.XStream;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaGlueTest {
    @Test
    public void glueReachesMediaXmlAndListeners() {
        Handler main = new Handler(Looper.getMainLooper());
        StringBuilder log = new StringBuilder();
        MediaLogHelper m = new MediaLogHelper();
        Object[] ex = m.createExtractors();
        // createExtractors returns one extractor, and apply maps it to the string OggExtractor.
        assertEquals("1OggExtractor", ex.length + "" + m.apply(ex[0]));
        // getInterpolation returns its input unchanged here: 0.25 gives 0.25.
        assertEquals(0.25f, m.getInterpolation(0.25f), 1e-6f);

        DrmSessionEventListener.EventDispatcher drm = new DrmSessionEventListener.EventDispatcher();
        drm.addEventListener(main, new DrmSessionEventListener() {
            public void onDrmKeysLoaded(int w, MediaSource.MediaPeriodId id) { log.append("K"); }
        });
        // accept makes the dispatcher report DRM keys loaded, so the listener logs K.
        m.accept(drm);
        AudioRendererEventListener.EventDispatcher audio = new AudioRendererEventListener.EventDispatcher(main, new AudioRendererEventListener() {
            public void onAudioEnabled(DecoderCounters c) { log.append("E"); }
            public void onAudioDisabled(DecoderCounters c) { log.append("D"); }
        });
        // Argument 0 reports audio enabled (E) and 1 reports disabled (D). With K posted first,
        // idling the looper runs all three in post order, giving KED.
        new AudioDispatchTask(audio, new DecoderCounters(), 0).run();
        new AudioDispatchTask(audio, new DecoderCounters(), 1).run();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("KED", log.toString());

        SelectionOverride o = new SelectionOverride(2, 0, 3);
        // apply turns the override into a Bundle, and fromBundle restores an equal override from
        // it.
        assertEquals(o, SelectionOverride.fromBundle((Bundle) new TrackSelectionHelper().apply(o)));
        Hashtable<?, ?> t = new Hashtable<>();
        // putPair stores node under k in the table and returns a new NamedNode named c whose
        // parent is node.
        NamedNode node = new NamedNode("n", null), made = TrackSelectionHelper.putPair(t, "k", node, "c", node);
        assertTrue(t.get("k") == node && made.parent == node && made.name.equals("c"));

        XStream xs = new XStream();
        // Aliases come as class-name and alias pairs around the target XStream, so LinkedList
        // serializes as l and String as s.
        TrackSelectionHelper.aliasClasses("java.util.LinkedList", xs, "l", "java.lang.String", "s");
        assertEquals("<l>\n  <s>x</s>\n</l>", xs.toXML(new LinkedList<>(Arrays.asList("x"))));
        // A null input gives an empty list, not null.
        assertTrue(AdUtils.emptyAdList(null).isEmpty());
    }
}
