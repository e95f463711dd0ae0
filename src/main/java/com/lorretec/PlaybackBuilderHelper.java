package com.lorretec;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

/**
 * Helper class for playback metrics, track change and content info APIs
 */
public final class PlaybackBuilderHelper {

    /**
     * Sets media duration in milliseconds
     */
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMs) {
        // This is the length of the media itself in milliseconds, not the time spent playing it.
        builder.setMediaDurationMillis(durationMs);
    }

    /**
     * Sets network transfer duration in milliseconds
     */
    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long durationMs) {
        builder.setNetworkTransferDurationMillis(durationMs);
    }

    /**
     * Sets player version
     */
    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
        // This fixed version string is reported with every metrics record built from this builder.
        return builder.setPlayerVersion("1.4.1");
    }

    /**
     * Sets track bitrate
     */
    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        // Bitrate is given in bits per second.
        builder.setBitrate(bitrate);
    }

    /**
     * Sets video frame rate
     */
    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float fps) {
        // A float keeps fractional rates such as 29.97 frames per second.
        builder.setVideoFrameRate(fps);
    }

    /**
     * Creates ContentInfo.Builder from an existing ContentInfo
     */
    public static ContentInfo.Builder newContentInfoBuilder(ContentInfo contentInfo) {
        // The builder starts as a copy of the fields of contentInfo.
        return new ContentInfo.Builder(contentInfo);
    }

    /**
     * Sets ContentInfo flags
     */
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        // flags is expected to be made of ContentInfo.FLAG_ constants.
        builder.setFlags(flags);
    }

    /**
     * Creates new PlaybackStateEvent.Builder
     */
    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * Sets track change reason
     */
    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        // reason is expected to be a TrackChangeEvent.TRACK_CHANGE_REASON_ constant.
        builder.setTrackChangeReason(reason);
    }

}
