/*
 * Skip intervals for the player controls: forward 30 seconds, and back as a negative 10.
 */
package no.midedex.app.localplayer

import no.midedex.utils.Seconds
import no.midedex.utils.asSeconds

object PlayerUIConstants {
    val skipForwardInterval: Seconds = 30.asSeconds()
    val skipBackInterval: Seconds = (-10).asSeconds()
}
