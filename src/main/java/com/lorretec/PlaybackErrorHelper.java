package com.lorretec;

import android.content.ClipData;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Helper class for playback metrics, content info and window insets APIs
 */
public final class PlaybackErrorHelper {

    /**
     * Sets player name
     */
    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
        // This fixed player name is reported with every metrics record built from this builder.
        return builder.setPlayerName("AndroidXMedia3");
    }

    /**
     * Sets stream type
     */
    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        // streamType is expected to be a PlaybackMetrics.STREAM_TYPE_ constant.
        builder.setStreamType(streamType);
    }

    /**
     * Sets codec name
     */
    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    /**
     * Set track state to on
     */
    public static void setTrackStateAvailable(TrackChangeEvent.Builder builder) {
        // TRACK_STATE_ON marks the track as selected.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    /**
     * Creates ContentInfo.Builder from clip data and source
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        // source is a ContentInfo.SOURCE_ constant that says where the content came from, such as
        // the clipboard or drag and drop.
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * Sets language region code
     */
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        // Sets the region part of the language, which is kept apart from the language code.
        builder.setLanguageRegion(languageRegion);
    }

    /**
     * Creates new PlaybackErrorEvent.Builder
     */
    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    /**
     * Gets the top right rounded corner from insets
     */
    public static RoundedCorner getRoundedCorner(WindowInsets windowInsets) {
        // Returns null when there is no rounded corner at the top right or the insets carry no
        // corner data.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

}
