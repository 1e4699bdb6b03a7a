/*
 * Defines cast-notification skip buttons, each pairing a drawable icon with a signed skip length
 * in seconds, negative for rewinds. The constant name doubles as the notification action string.
 */
package no.midedex.chromecast.notificationbar

import no.midedex.chromecast.R
import no.midedex.utils.Seconds

enum class CastNotificationAction(val icon: Int, val skipInterval: Seconds) {
    FORWARD_10(icon = R.drawable.cast_ic_notification_forward10, skipInterval = Seconds(10)),
    FORWARD_30(icon = R.drawable.cast_ic_notification_forward30, skipInterval = Seconds(30)),
    REWIND_10(icon = R.drawable.cast_ic_notification_rewind10, skipInterval = Seconds(-10)),
    REWIND_30(icon = R.drawable.cast_ic_notification_rewind30, skipInterval = Seconds(-30)),
    ;

    fun isRewindAction() = this == REWIND_10 || this == REWIND_30
    fun isForwardAction() = this == FORWARD_10 || this == FORWARD_30

    companion object {
        /**
         * Matches exact constant names only, so "FORWARD_30" yields FORWARD_30 while "forward_30"
         * or any other string yields null.
         */
        fun fromString(action: String): CastNotificationAction? {
            return when(action) {
                REWIND_30.name -> REWIND_30
                REWIND_10.name -> REWIND_10
                FORWARD_30.name -> FORWARD_30
                FORWARD_10.name -> FORWARD_10
                else -> null
            }
        }
    }
}
