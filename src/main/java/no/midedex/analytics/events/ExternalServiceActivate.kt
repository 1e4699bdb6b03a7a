/*
 * Event external_service_activate with app_installed and service_name; ExternalAppTrackingHelper
 * fills serviceName with the provider id and skips the event when that id is null.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class ExternalServiceActivate(
    private val appInstalled: AppInstalled,
    private val serviceName: String
) : AnalyticsEvent {

    override fun bundle(): Bundle {
        return bundleOf("app_installed" to appInstalled.installed, "service_name" to serviceName)
    }

    override fun eventName(): String = "external_service_activate"
}
