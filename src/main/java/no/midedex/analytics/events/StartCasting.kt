/*
 * Analytics event for starting a cast, reporting the casting service and device.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class StartCasting(private val castingService: String, private val castingDevice: String? = "") :
    AnalyticsEvent {

    /**
     * The device defaults to an empty string, but a caller can pass null, and bundleOf then stores
     * a null casting_device value.
     */
    override fun bundle(): Bundle? {
        return bundleOf(
            "casting_service" to this.castingService,
            "casting_device" to castingDevice
        )
    }

    override fun eventName(): String {
        return "start_casting"
    }
}
