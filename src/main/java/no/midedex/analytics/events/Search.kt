/*
 * Analytics event for a search, reporting the entered term under search_term.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class Search(private val searchTerm: String) : AnalyticsEvent {
    /**
     * The term is passed on exactly as the caller gave it; this class does not trim or check it.
     */
    override fun bundle(): Bundle? {
        return bundleOf(
            "search_term" to this.searchTerm
        )
    }

    override fun eventName(): String {
        return "search"
    }
}
