/*
 * Maps a player state string to the enum by exact, case-sensitive name.
 */
package no.midedex.chromecast.models

import timber.log.Timber

enum class CastPlayerState {
    IDLE,
    LOADING,
    PAUSED,
    PLAYING,
    SEEKING,
    STREAMKICKED,
    BINGE_COUNTDOWN,
    BUFFERING,
    ERROR,
    AUTOPAUSED,
    UNKNOWN_STATE;

    companion object {
        fun fromType(type: String): CastPlayerState {
            // Unmatched names fall back to UNKNOWN_STATE and are logged. The raw text goes only to
            // the info log.
            val state = values().find { it.name == type} ?: UNKNOWN_STATE
            if (state == UNKNOWN_STATE) {
                Timber.i("Attempted to parse unknown type: $type")
                Timber.e("Attempted to parse unknown CastPlayerState enum")
            }
            return state
        }
    }
}
