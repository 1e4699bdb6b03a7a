/*
 * Analytics event for the start of the tutorial; it has no parameters.
 */
package no.midedex.analytics.events

import android.os.Bundle
import no.midedex.analytics.AnalyticsEvent

class TutorialBegin : AnalyticsEvent {
    /**
     * Returning null signals that this event carries no parameter bundle.
     */
    override fun bundle(): Bundle? {
        return null
    }

    override fun eventName(): String {
        return "tutorial_begin"
    }
}
