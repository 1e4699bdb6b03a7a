package no.midedex.analytics

import android.os.Bundle

/**
 * An analytics event with a name and an optional bundle with data.
 */
interface AnalyticsEvent {

    fun eventName(): String

    /**
     * Null means the event carries no parameters, as with LoginSuccess.
     */
    fun bundle(): Bundle?
}
