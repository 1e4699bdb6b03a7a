/*
 * Stream kinds, each with the string sent as the Mux video stream type.
 */
package no.midedex.exoplayer.monitoring

enum class StreamType(val value: String) {
    LIVE("live"),
    ON_DEMAND("on-demand");
}
