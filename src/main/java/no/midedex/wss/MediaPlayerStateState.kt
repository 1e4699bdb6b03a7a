/*
 * Lists the two states a media player can report: play and stop.
 */
package no.midedex.wss

enum class MediaPlayerStateState {
    PLAY,
    STOP
}
