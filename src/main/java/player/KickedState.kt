/*
 * Player state holding the optional reason given when streaming was kicked.
 */
package player

data class KickedState(val reason: String?) : PlaybackSource() {
    override fun toString(): String {
        return "Kicked(reason=$reason)"
    }
}
