package app.home

import androidx.fragment.app.v
import app.analytics.AnalyticsTracker
import no.midedex.api.connectivity.IConnectivityManager
import app.tv.ui.H_2

class ServiceLookup(
    @JvmField val index: Int,
    @JvmField val fragment: v,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                H_2.N(fragment).a(null, null, IConnectivityManager::class)
            }
            // Indexes 1 to 3 all resolve the AnalyticsTracker; any other index falls through to
            // the fragment.
            1, 2, 3 -> {
                val scope = H_2.N(fragment)
                scope.a(null, null, AnalyticsTracker::class)
            }
            else -> fragment.Q()
        }
    }
}
