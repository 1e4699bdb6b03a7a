/*
 * Reports a rating interaction through the function-based AnalyticsEvent interface, unlike the
 * property-based one used by the other events here.
 */
package app.analytics2

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class RatingEvent(
        private val eventType: String,
        private val removed: Boolean) : AnalyticsEvent {

    override fun eventName(): String = "user_interaction"

    /**
     * "Thumbs" gives "thumbs", or "remove-thumbs" when removed is true.
     */
    override fun bundle(): Bundle = bundleOf("event_group" to "rating", "event_type" to if (this.removed) ("remove-" + this.eventType).lowercase() else this.eventType.lowercase())
}
