/*
 * Enumerates the playback states the player reports, from INITIAL to ENDED.
 */
package no.midedex.player

enum class PlaybackState {
    INITIAL,
    BUFFERING,
    IDLE,
    PLAYING,
    SEEKING,
    PAUSED,
    STOPPED,
    ENDED,
}
