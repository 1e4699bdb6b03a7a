/*
 * Reports the term whose search results were shown.
 */
package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsEvent
import util.bundle

class SearchResultsEvent(private val searchTerm: String) : AnalyticsEvent {

    override val eventName: String
        get() = "view_search_results"

    override val parameters: Bundle
        get() = bundle("search_term" to searchTerm)
}
