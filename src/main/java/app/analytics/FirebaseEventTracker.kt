/*
 * Forwards each analytics event's name and parameters to Firebase Analytics, then writes the same
 * name and parameters, or "(no data)", to the debug log.
 */
package app.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import app.logging.logger

class FirebaseEventTracker(context: Context) : AnalyticsTracker {

    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(analyticsEvent: AnalyticsEvent) {
        analytics.logEvent(analyticsEvent.eventName, analyticsEvent.parameters)
        logger.debugMessage("Event '${analyticsEvent.eventName}'. Data: ${analyticsEvent.parameters?.toString() ?: "(no data)"}")
    }
}
