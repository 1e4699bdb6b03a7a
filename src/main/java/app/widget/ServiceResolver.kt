/*
 * Acts as a no-argument function that fetches one service from the activity's Koin container on
 * each call: Analytics for mode 0, the connectivity manager for mode 1 and the widget store for
 * any other mode.
 */
package app.widget

import no.midedex.analytics.Analytics
import no.midedex.app.widget.WidgetStoreRepository
import org.koin.android.ext.android.getKoin
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.app.widget.WidgetConfigActivity

//Looks up one of the widget screen's services, chosen by mode
class ServiceResolver(val activity: WidgetConfigActivity, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> activity.getKoin().get<Analytics>()
            1 -> activity.getKoin().get<IConnectivityManager>()
            else -> activity.getKoin().get<WidgetStoreRepository>()
        }
    }
}
