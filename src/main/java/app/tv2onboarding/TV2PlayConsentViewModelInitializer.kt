/*
 * Returns an object chosen by mode: the host activity for modes 0 and 1, the Koin-provided
 * AnalyticsTracker for any other mode. requireActivity throws IllegalStateException when the
 * dialog is not attached, and the Any result must be cast by the caller.
 */
package app.tv2onboarding

import app.analytics.AnalyticsTracker
import no.midedex.app.coverpage.external.TV2PlayConsentDialog
import org.koin.android.ext.android.get

class TV2PlayConsentViewModelInitializer(
    private val dialog : TV2PlayConsentDialog,
    private val mode : Int,
) : () -> Any {
    override fun invoke() : Any {
        return when (mode) {
            0 -> dialog.requireActivity()
            1 -> dialog.requireActivity()
            else -> dialog.get<AnalyticsTracker>()
        }
    }
}
