/*
 * Resolves a dependency through the fragment's Koin lookup chosen by index: 0 gives the
 * connectivity manager, 1 to 3 the analytics tracker, any other index the hosting activity.
 */
package app.home

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import no.midedex.api.connectivity.IConnectivityManager
import org.koin.android.ext.android.get

class ServiceLookup(
    @JvmField val index: Int,
    @JvmField val fragment: Fragment,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                fragment.get<IConnectivityManager>()
            }
            1, 2, 3 -> {
                fragment.get<AnalyticsTracker>()
            }
            else -> fragment.requireActivity()
        }
    }
}
