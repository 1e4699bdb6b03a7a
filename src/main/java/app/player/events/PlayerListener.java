/*
 * Callback interface for player events in which every method has an empty default body. An
 * implementation overrides only what it needs, and dispatch classes such as LoadEventDispatch or
 * PositionDiscontinuityEvent can call any method on any listener. Most callbacks take the event's
 * EventTime first. onPlayerError, onVideoDisabled and onEvents take no EventTime, and
 * onPositionDiscontinuity puts its int reason before it.
 */
package app.player.events;

import androidx.media3.common.I_2;
import androidx.media3.common.L_2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.W_2;
import androidx.media3.common.X_2;
import androidx.media3.common.o0;
import androidx.media3.common.q0_2;
import androidx.media3.common.s_2;

import c2.q_2;
import c2.v;

import java.io.IOException;

public interface PlayerListener {
    default void onPlayerError(PlaybackException error) {
    }

    default void onTracksChanged(EventTime eventTime, o0 tracks) {
    }

    default void onMediaMetadataChanged(EventTime eventTime, I_2 mediaMetadata) {
    }

    /**
     * Reached through EventDispatch kind 0, with the int that dispatch carries.
     */
    default void onTimelineChanged(EventTime eventTime, int reason) {
    }

    default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
    }

    default void onLoadStarted(EventTime eventTime, q_2 loadEventInfo, v mediaLoadData) {
    }

    default void onPlaybackParametersChanged(EventTime eventTime, L_2 playbackParameters) {
    }

    default void onLoadCompleted(EventTime eventTime, q_2 loadEventInfo, v mediaLoadData) {
    }

    default void onRenderedFirstFrame(EventTime eventTime, Object output) {
    }

    default void onPlayerReleased(EventTime eventTime) {
    }

    default void onLoadCanceled(EventTime eventTime, q_2 loadEventInfo, v mediaLoadData) {
    }

    default void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
    }

    default void onVideoDisabled(androidx.media3.exoplayer.e_2 decoderCounters) {
    }

    /**
     * Argument order is reason, EventTime, old position, new position, which
     * PositionDiscontinuityEvent follows.
     */
    default void onPositionDiscontinuity(int reason, EventTime eventTime, W_2 oldPosition, W_2 newPosition) {
    }

    /**
     * Reached through EventDispatch kind 1.
     */
    default void onPlaybackStateChanged(EventTime eventTime, int state) {
    }

    default void onVideoInputFormatChanged(EventTime eventTime, s_2 format) {
    }

    /**
     * Called by LoadErrorEvent; the IOException comes last.
     */
    default void onLoadError(EventTime eventTime, q_2 loadEventInfo, v mediaLoadData, IOException error) {
    }

    default void onEvents(X_2 player, F3.c_2 events) {
    }

    default void onTrackSelectionParametersChanged(EventTime eventTime, q0_2 trackSelectionParameters) {
    }

    default void onDownstreamFormatChanged(EventTime eventTime, v mediaLoadData) {
    }
}
