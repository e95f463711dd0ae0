/*
 * Wraps an enable or disable report to an audio renderer event dispatcher as a Runnable, carrying
 * the decoder counters to pass along when it runs.
 */
package com.lorretec;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioDispatchTask implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioDispatchTask(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        // Type 0 reports enabled; every other value, not just 1, reports disabled.
        switch (type) {
            case 0:
                dispatcher.enabled(counters);
                return;
            default:
                dispatcher.disabled(counters);
                return;
        }
    }
}
