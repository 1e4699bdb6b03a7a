/*
 * Returns the AnalyticsTracker for index 0 or the SwimlaneActionResolver for index 1, both from
 * the page's Koin scope, and the page itself for any other index; each call looks up the scope
 * again.
 */
package search.experiments

import app.analytics.AnalyticsTracker
import app.tv.ui.TvComposables
import no.midedex.app.searchpage.SearchPage
import app.home.SwimlaneActionResolver

// Supplies the page's dependencies, chosen by index
class SearchPageSupplier(private val searchPage: SearchPage, private val index: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> TvComposables.getKoinScope(searchPage)
                .get<AnalyticsTracker>()
            1 -> TvComposables.getKoinScope(searchPage)
                .get<SwimlaneActionResolver>()
            else -> searchPage
        }
    }
}
