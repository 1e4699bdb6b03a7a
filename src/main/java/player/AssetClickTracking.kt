package player

import app.analytics.AnalyticsTracker
import app.analytics2.ServiceActivationEvent
import app.analytics2.SwimlaneData
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.tracking

/**
 * Logs the swimlane click on [asset] ("swimlane_click", or "search" with a search term) when the
 * click came from a swimlane ([data] given) and the asset has tracking data.
 */
fun AnalyticsTracker.trackAssetClick(asset: SwimlaneAsset, data: SwimlaneData?) {
    if (data == null) return
    val tracking = asset.tracking() ?: return
    logEvent(ServiceActivationEvent(data, tracking.elementName, tracking.elementId))
}
