/*
 * Answers a call with no arguments by returning one StartPage dependency chosen by index. Indices
 * 0 and 1 both return page.Q(). Indices 2 to 6 fetch AnalyticsTracker, TvNavigator,
 * IAuthenticator, ChannelSelector and SwimlaneActionResolver from the page's Koin scope. Index 7,
 * and every other value including negative ones, returns the page itself. This class keeps no
 * result between calls.
 */
package startpage

import app.home.SwimlaneActionResolver
import app.analytics.AnalyticsTracker
import app.channel.ChannelSelector
import kotlin.jvm.internal.Lambda
import no.midedex.api.IAuthenticator
import no.midedex.app.startpage.StartPage
import scopes.getKoinScope
import tv.TvNavigator

/**
 * Supplies the StartPage's dependencies, selected by [index].
 */
class StartPageProvider(
    private val page: StartPage,
    private val index: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? =
        when (index) {
            0 -> page.Q()
            1 -> page.Q()
            2 -> page.getKoinScope().get(null, null, AnalyticsTracker::class)
            3 -> page.getKoinScope().get(null, null, TvNavigator::class)
            4 -> page.getKoinScope().get(null, null, IAuthenticator::class)
            5 -> page.getKoinScope().get(null, null, ChannelSelector::class)
            6 -> page.getKoinScope().get(null, null, SwimlaneActionResolver::class)
            7 -> page
            8 -> page
            9 -> page
            else -> page
        }
}
