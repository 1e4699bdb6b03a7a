/*
 * Event external_service_cancel_activation, which carries only service_name and no install status;
 * the provider id comes from ExternalAppTrackingHelper.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class ExternalServiceCancelActivation(
    private val serviceName: String
) : AnalyticsEvent {

    override fun bundle(): Bundle {
        return bundleOf("service_name" to serviceName)
    }

    override fun eventName(): String = "external_service_cancel_activation"
}
