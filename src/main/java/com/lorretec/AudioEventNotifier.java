/*
 * Static entry points mirroring AudioRendererEventListener callbacks, each taking the listener and
 * that event's data. Every body is empty, so calling any of them reaches no listener and has no
 * effect.
 */
package com.lorretec;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

// No-op handlers for audio renderer events.
public final class AudioEventNotifier {

    public static void notifyAudioTrackInitialized(AudioRendererEventListener listener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    /**
     * Errors passed here or to notifyAudioSinkError are swallowed: neither logged, rethrown nor
     * forwarded.
     */
    public static void notifyAudioCodecError(AudioRendererEventListener listener, Exception audioCodecError) {
    }

    public static void notifyDecoderInitialized(AudioRendererEventListener listener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    public static void notifyDecoderReleased(AudioRendererEventListener listener, String decoderName) {
    }

    public static void notifyDecoderEnabled(AudioRendererEventListener listener, DecoderCounters decoderCounters) {
    }

    /**
     * decoderReuseEvaluation may be null; since nothing reads it, null is harmless.
     */
    public static void notifyInputFormatChanged(AudioRendererEventListener listener, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void notifyDecoderDisabled(AudioRendererEventListener listener, DecoderCounters decoderCounters) {
    }

    public static void notifyAudioPositionAdvancing(AudioRendererEventListener listener, long playoutStartSystemTimeMs) {
    }

    public static void notifyAudioSinkError(AudioRendererEventListener listener, Exception audioSinkError) {
    }

    public static void notifyAudioTrackConfigured(AudioRendererEventListener listener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    /**
     * All three underrun figures are accepted and dropped, so no buffer or timing data survives
     * this call.
     */
    public static void notifyAudioUnderrun(AudioRendererEventListener listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    public static void notifySkipSilenceChanged(AudioRendererEventListener listener, boolean enabled) {
    }
}
