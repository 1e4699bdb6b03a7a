/*
 * Event login with no parameters, so bundle() returns null.
 */
package no.midedex.analytics.events

import android.os.Bundle
import no.midedex.analytics.AnalyticsEvent

class LoginSuccess : AnalyticsEvent {
    override fun bundle(): Bundle? = null
    override fun eventName() = "login"
}
