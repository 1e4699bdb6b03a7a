package app.collectionpage.compose

import app.analytics.AnalyticsTracker
import app.home.SwimlaneActionResolver
import no.midedex.app.collectionpage.CollectionPage
import scopes.ComponentScopes

class DependencyLookup(
    private val ref: CollectionPage,
    private val refId: Int,
) : Function0<Any?> {
    /**
     * Ids 0 and 1 resolve dependencies from the page's component scope; every other id returns the
     * page itself.
     */
    override fun invoke(): Any? {
        return when (refId) {
            0 -> ComponentScopes.scopeOf(ref).get(null, null, AnalyticsTracker::class)
            1 -> ComponentScopes.scopeOf(ref).get(null, null, SwimlaneActionResolver::class)
            2 -> ref
            3 -> ref
            else -> ref
        }
    }
}
