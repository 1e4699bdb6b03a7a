/*
 * Supplies a logged-out page dependency from its Koin scope when called. Index 0 gives
 * MobileAuthenticator, and every other index, negatives included, gives AnalyticsTracker.
 */
package app.account

import app.analytics.AnalyticsTracker
import kotlin.jvm.internal.Lambda
import no.midedex.app.account.LoggedOutPage
import no.midedex.app.authentication.MobileAuthenticator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class LoggedOutPageDeps(
    val page: LoggedOutPage,
    val index: Int,
) : Lambda<Any?>(0), () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Resolved anew on each invoke; nothing is stored besides page and index.
        return when (index) {
            0 -> page.getKoinScope().get(clazz = MobileAuthenticator::class, qualifier = null, parameters = null)
            else -> page.getKoinScope().get(clazz = AnalyticsTracker::class, qualifier = null, parameters = null)
        }
    }
}
