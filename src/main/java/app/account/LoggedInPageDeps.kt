package app.account

import app.analytics.AnalyticsTracker
import app.cast.CastPlaybackController
import kotlin.jvm.internal.Lambda
import no.midedex.app.account.LoggedInPage
import no.midedex.app.authentication.MobileAuthenticator
import org.koin.android.ext.android.getKoinScope

class LoggedInPageDeps(
    val page: LoggedInPage,
    val index: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * 0 and 1 both return page.Q(). 2 and 3 resolve from the page's Koin scope. Any other index
     * resolves CastPlaybackController.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> page.Q()
            1 -> page.Q()
            2 -> page.getKoinScope().get(clazz = MobileAuthenticator::class, qualifier = null, parameters = null)
            3 -> page.getKoinScope().get(clazz = AnalyticsTracker::class, qualifier = null, parameters = null)
            else -> page.getKoinScope().get(clazz = CastPlaybackController::class, qualifier = null, parameters = null)
        }
    }
}
