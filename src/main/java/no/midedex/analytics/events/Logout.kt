/*
 * Event logout, sent without any parameter bundle.
 */
package no.midedex.analytics.events

import android.os.Bundle
import no.midedex.analytics.AnalyticsEvent

class Logout : AnalyticsEvent {
    override fun bundle(): Bundle? = null
    override fun eventName() = "logout"
}
