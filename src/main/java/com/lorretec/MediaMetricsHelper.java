package com.lorretec;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.PictureInPictureParams;
import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.ContentInfo;
import android.view.SurfaceControl;

/**
 * Helper class for media metrics, content info and picture-in-picture APIs
 */
public final class MediaMetricsHelper {

    /**
     * Sets clip data for ContentInfo
     */
    public static void setClipData(ContentInfo.Builder builder, ClipData clipData) {
        // Sets the clip that the built ContentInfo will carry.
        builder.setClip(clipData);
    }

    /**
     * No-op method
     */
    public static void noop() {
    }

    /**
     * Enables or disables auto enter for picture-in-picture
     */
    public static void setAutoEnterEnabled(PictureInPictureParams.Builder builder, boolean autoEnter) {
        // With auto enter on, the activity goes into picture-in-picture by itself when the user
        // leaves it, so no call to enterPictureInPictureMode is needed.
        builder.setAutoEnterEnabled(autoEnter);
    }

    /**
     * Set playback type
     */
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        // playbackType is expected to be a PlaybackMetrics.PLAYBACK_TYPE_ constant.
        builder.setPlaybackType(playbackType);
    }

    /**
     * Set audio underrun count
     */
    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    /**
     * Set network bytes read
     */
    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytes) {
        // bytes is a long so that counts above the int range do not overflow.
        builder.setNetworkBytesRead(bytes);
    }

    /**
     * Create TrackChangeEvent builder
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
        // The track type is a TrackChangeEvent.TRACK_TYPE_ constant. It is set only here, at
        // construction.
        return new TrackChangeEvent.Builder(trackType);
    }

    /**
     * Set video track width
     */
    public static void setTrackWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    /**
     * Set track state to off
     */
    public static void setTrackStateAbsent(TrackChangeEvent.Builder builder) {
        // TRACK_STATE_OFF marks the track as no longer selected.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    /**
     * Get exception message
     */
    public static String getExceptionMessage(ForegroundServiceStartNotAllowedException exception) {
        // The result may be null if the exception was created without a message.
        return exception.getMessage();
    }

    /**
     * Applies a surface transaction on the next draw
     */
    public static void applyTransactionOnDraw(AttachedSurfaceControl surface, SurfaceControl.Transaction transaction) {
        // The transaction is applied together with the next drawn frame, so its changes and the
        // new content appear at the same time.
        surface.applyTransactionOnDraw(transaction);
    }
}
