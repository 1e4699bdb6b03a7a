package app.mylist.channels

import app.analytics.AnalyticsTracker
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper

/**
 * My-list and favourite-channel changes: [requestStore] sends them to the service (through the
 * title's or channel's my-list link) and [firebaseTracker] reports them.
 */
class MyListRepository(
    API: ApiWrapper<AbsoluteApi>,
    analyticsTracker: AnalyticsTracker,
) {
    val requestStore: ApiWrapper<AbsoluteApi> = API
    val firebaseTracker: AnalyticsTracker = analyticsTracker
}
