/*
 * Callback, usable as a lambda, given the reason streaming was kicked.
 */
package no.midedex.wss

fun interface StreamingKickListener {
    fun onStreamingKick(reason: String)
}
