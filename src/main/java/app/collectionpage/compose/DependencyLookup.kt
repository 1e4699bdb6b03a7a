/*
 * Resolves what a CollectionPage needs by id: 0 fetches an AnalyticsTracker and 1 a
 * SwimlaneActionResolver from Koin through the page, while every other id returns the page itself.
 */
package app.collectionpage.compose

import app.analytics.AnalyticsTracker
import app.home.SwimlaneActionResolver
import no.midedex.app.collectionpage.CollectionPage
import org.koin.android.ext.android.get

class DependencyLookup(
    private val ref: CollectionPage,
    private val refId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (refId) {
            0 -> ref.get<AnalyticsTracker>()
            1 -> ref.get<SwimlaneActionResolver>()
            2 -> ref
            3 -> ref
            else -> ref
        }
    }
}
