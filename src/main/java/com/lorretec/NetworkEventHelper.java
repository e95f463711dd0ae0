package com.lorretec;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;

/**
 * Helper class for network event, playback metrics and content info APIs
 */
public final class NetworkEventHelper {

    /**
     * Casts an object to ForegroundServiceStartNotAllowedException
     */
    public static ForegroundServiceStartNotAllowedException castToForegroundServiceException(Object object) {
        // Throws ClassCastException if object is some other type. Null passes through as null.
        return (ForegroundServiceStartNotAllowedException) object;
    }

    /**
     * Set stream source type
     */
    public static void setStreamSource(PlaybackMetrics.Builder builder, int source) {
        // source is expected to be a PlaybackMetrics.STREAM_SOURCE_ constant.
        builder.setStreamSource(source);
    }

    /**
     * Set video frames dropped count
     */
    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int count) {
        // Counts the dropped frames over the whole playback session.
        builder.setVideoFramesDropped(count);
    }

    /**
     * Set video track height
     */
    public static void setTrackHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    /**
     * Set container mime type
     */
    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        // This is the MIME type of the container, for example video/mp4, not of the codec inside
        // it.
        builder.setContainerMimeType(mimeType);
    }

    /**
     * Set audio sample rate
     */
    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        // Sample rate is given in hertz, for example 44100.
        builder.setAudioSampleRate(sampleRate);
    }

    /**
     * Set link URI for ContentInfo
     */
    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        // Sets the link URI that the built ContentInfo will carry.
        builder.setLinkUri(uri);
    }

    /**
     * Create NetworkEvent builder
     */
    public static NetworkEvent.Builder newNetworkEventBuilder() {
        // Each network event needs a new builder like this one, followed by its own build call.
        return new NetworkEvent.Builder();
    }

}
