/*
 * A zero-argument function object that supplies one of the logged-in page's dependencies when
 * called, picked by index, so one class can back several lazy lookups. It stores only the page and
 * index and resolves again on every call.
 */
package app.account

import app.analytics.AnalyticsTracker
import no.midedex.chromecast.Chromecast
import kotlin.jvm.internal.Lambda
import no.midedex.app.account.LoggedInPage
import no.midedex.app.authentication.MobileAuthenticator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class LoggedInPageDeps(
    val page: LoggedInPage,
    val index: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * 0 and 1 both return page.requireActivity(). 2 and 3 resolve from the page's Koin scope. Any other index
     * resolves Chromecast.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // requireActivity fails when the page has no activity, so indexes 0 and 1 must be invoked
        // only while attached.
        return when (index) {
            0 -> page.requireActivity()
            1 -> page.requireActivity()
            // Koin's get throws when the scope has no definition for the requested class.
            2 -> page.getKoinScope().get(clazz = MobileAuthenticator::class, qualifier = null, parameters = null)
            3 -> page.getKoinScope().get(clazz = AnalyticsTracker::class, qualifier = null, parameters = null)
            else -> page.getKoinScope().get(clazz = Chromecast::class, qualifier = null, parameters = null)
        }
    }
}
