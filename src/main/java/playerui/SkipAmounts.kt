package playerui

import no.midedex.utils.Seconds

/**
 * The steps of the player's skip buttons: ten seconds back and ten seconds forward.
 */
object SkipAmounts {
    val BACKWARD = Seconds(-10)
    val FORWARD = Seconds(10)
}
