package app.analytics

import android.os.Bundle

/**
 * An event for [AnalyticsTracker]: its name and its parameters (null: the event has none, as
 * with the auth events).
 */
interface AnalyticsEvent {
    val eventName: String
    val parameters: Bundle?
}
