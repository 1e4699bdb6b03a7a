/*
 * Lists whether a stream is currently playing or has stopped.
 */
package no.midedex.wss

enum class StreamState {
    PLAYING,
    STOPPED
}
