/*
 * Event open_intercom, sent with a null bundle because it carries no data.
 */
package no.midedex.analytics.events

import android.os.Bundle
import no.midedex.analytics.AnalyticsEvent

class OpenIntercom : AnalyticsEvent {
    override fun bundle(): Bundle? = null

    override fun eventName() = "open_intercom"
}
