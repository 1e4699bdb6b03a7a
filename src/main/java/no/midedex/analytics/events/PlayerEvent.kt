/*
 * Player state labels, each carrying the string reported for that state.
 */
package no.midedex.analytics.events

enum class PlayerEvent(val event: String) {
    PAUSE("pause"),
    STOP("stop"),
    END("end"),
    BACKGROUND("stop to background"),
    KEEP_ALIVE("keep alive")
}
