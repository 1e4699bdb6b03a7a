package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsEvent
import util.bundle

class RatingEvent(
        private val eventType: String,
        private val removed: Boolean) : AnalyticsEvent {

    override val eventName: String
        get() = "user_interaction"

    /**
     * The "remove-" prefix is added before lowercasing, so a removed "Like" gives "remove-like".
     */
    override val parameters: Bundle
        get() = bundle("event_group" to "rating", "event_type" to if (this.removed) ("remove-" + this.eventType).lowercase() else this.eventType.lowercase())
}
