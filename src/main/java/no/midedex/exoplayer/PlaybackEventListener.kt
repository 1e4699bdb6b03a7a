/*
 * Turns ExoPlayer callbacks into updates on the playback view model: player states become
 * PlaybackState values, track changes become a tracks-changed event, and errors become a
 * PlayerError UI state. To classify an error, the code walks the cause chain of the source
 * exception. Falling behind the live window is checked first, then an HTTP 403 anywhere in the
 * chain is reported as an expired license. The player field must be set before track changes can
 * be forwarded.
 */
package no.midedex.exoplayer

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.upstream.HttpDataSource

import no.midedex.player.PlaybackState
import no.midedex.player.PlaybackViewModel
import no.midedex.player.PlayerUIState
import no.midedex.player.exceptions.PlayerException

import timber.log.Timber

class PlaybackEventListener(private val playbackViewModel: PlaybackViewModel): Player.Listener {
    /**
     * The player whose selections are read when the tracks change; set by the player that adds this listener.
     */
    var player: com.google.android.exoplayer2.ExoPlayer? = null


    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // States not listed here leave the view model unchanged.
        when(playbackState) {
            Player.STATE_IDLE -> {
                playbackViewModel.setPlaybackState(PlaybackState.IDLE)
            }
            Player.STATE_BUFFERING -> {
                playbackViewModel.setPlaybackState(PlaybackState.BUFFERING)
            }
            Player.STATE_READY -> {
                // READY with playWhenReady true maps to PLAYING, and READY with it false maps to
                // PAUSED.
                if (playWhenReady) {
                    playbackViewModel.setPlaybackState(PlaybackState.PLAYING)
                } else {
                    playbackViewModel.setPlaybackState(PlaybackState.PAUSED)
                }
            }
            Player.STATE_ENDED -> {
                playbackViewModel.setPlaybackState(PlaybackState.ENDED)
            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // The event is built from the player's current selections, not from the tracks argument,
        // and nothing is sent while player is null.
        player?.let { playbackViewModel.setPlayerEvent(ExoPlayerTracksChangedEvent(it.currentTrackSelections)) }
        super.onTracksChanged(tracks)
    }

    override fun onPlayerError(playbackError: PlaybackException) {
        // A non-ExoPlayer exception is wrapped as an unexpected error, so the checks below still
        // receive an ExoPlaybackException.
        val error = playbackError as? ExoPlaybackException ?: ExoPlaybackException.createForUnexpected(RuntimeException(playbackError))
        if (isBehindLiveWindow(error)) {
            Timber.i("Player has fallen behind the live window")
            // Only the UI state changes here, and the playback state is left as it was.
            playbackViewModel.setPlayerUIState(PlayerUIState.PlayerError(PlayerException.BehindLiveWindow(error)))
        } else {
            val playerException: PlayerException = when {
                isLicenseExpiredException(error) -> {
                    Timber.i("License is expired.")
                    PlayerException.LicenseExpired(error)
                }
                else -> {
                    Timber.e(error)
                    PlayerException.Other(error)
                }
            }
            // For other errors, playback is marked PAUSED before the error UI state is published.
            playbackViewModel.setPlaybackState(PlaybackState.PAUSED)
            playbackViewModel.setPlayerUIState(PlayerUIState.PlayerError(playerException))
        }
    }

    fun isLicenseExpiredException(error: ExoPlaybackException): Boolean {
        // The source exception is read only for source-type errors, so any other type returns
        // false at once.
        if (error.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }
        var sourceException: Throwable? = error.sourceException
        // Walks the cause chain until it ends. For example, a source exception whose cause is a
        // 403 response returns true, while a 404 response returns false.
        while (sourceException != null) {
            if (sourceException is HttpDataSource.InvalidResponseCodeException && sourceException.responseCode == 403) {
                return true
            }
            sourceException = sourceException.cause
        }
        return false
    }

    fun isBehindLiveWindow(error: ExoPlaybackException): Boolean {
        // Uses the same cause-chain walk as the license check, but matches on the exception type
        // instead of a response code.
        return if (error.type != ExoPlaybackException.TYPE_SOURCE) {
            false
        } else {
            var sourceError: Throwable? = error.sourceException
            while (sourceError != null) {
                if (sourceError is BehindLiveWindowException) {
                    return true
                }
                sourceError = sourceError.cause
            }
            false
        }
    }
}
