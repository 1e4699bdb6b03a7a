package app.widget

import app.analytics.AnalyticsTracker
import app.tv.ui.TvComposables
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.app.widget.WidgetConfigActivity

//Looks up one of the widget screen's services, chosen by mode
class ServiceResolver(val activity: WidgetConfigActivity, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            // Each call resolves again from the activity's Koin scope. Mode 0 gives the analytics
            // tracker, 1 the connectivity manager, and any other mode the preference storage.
            0 -> TvComposables.getKoinScope(activity).get(null, null, AnalyticsTracker::class)
            1 -> TvComposables.getKoinScope(activity).get(null, null, IConnectivityManager::class)
            else -> TvComposables.getKoinScope(activity).get(null, null, WidgetPreferenceStorage::class)
        }
    }
}
