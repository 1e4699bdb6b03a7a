/*
 * Event launch_external_app with app_installed and service_name, tracked by
 * ExternalAppTrackingHelper only when the provider id used as serviceName is non-null.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class LaunchExternalApp(
    private val appInstalled: AppInstalled,
    private val serviceName: String
) : AnalyticsEvent {

    override fun bundle(): Bundle {
        return bundleOf("app_installed" to appInstalled.installed, "service_name" to serviceName)
    }

    override fun eventName(): String = "launch_external_app"
}
