/*
 * Analytics event for a screen being shown, reporting only the screen name.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class ScreenView(private val screenName: String) : AnalyticsEvent {

    /**
     * Each call builds a new Bundle with the single screen_name key.
     */
    override fun bundle(): Bundle? {
        return bundleOf(
            "screen_name" to screenName
        )
    }

    override fun eventName(): String {
        return "screen_view"
    }
}
