package app.tracking

import app.analytics2.InstallState
import no.midedex.analytics.Analytics
import no.midedex.analytics.events.AppInstalled
import no.midedex.analytics.events.LaunchExternalApp
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.title.EvteTixProvider

/**
 * Reports a hop to a partner service's app ([state]: whether the app was there to open). A
 * provider without an id is not reported. [tracking] names the page element the hop came from.
 */
fun trackAppInstalled(analytics: Analytics, state: InstallState, provider: EvteTixProvider, tracking: Tracking?) {
    val providerId = provider.providerId ?: return
    val installed = if (state == InstallState.INSTALLED) AppInstalled.INSTALLED else AppInstalled.NOT_INSTALLED
    analytics.track(LaunchExternalApp(installed, providerId))
}
