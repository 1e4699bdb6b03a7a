/*
 * Resolves a value by kind: the analytics tracker or the swimlane action resolver through Koin's
 * get on the page, or the page itself.
 */
package app.ui.card

import app.analytics.AnalyticsTracker
import app.home.SwimlaneActionResolver
import no.midedex.ui.schedule.SchedulePage
import org.koin.android.ext.android.get

class SchedulePageProvider(
    val page: SchedulePage,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> page.get<AnalyticsTracker>()
            1 -> page.get<SwimlaneActionResolver>()
            else -> page
        }
}
