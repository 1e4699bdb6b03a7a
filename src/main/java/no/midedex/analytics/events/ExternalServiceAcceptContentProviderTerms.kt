/*
 * Event accept_content_provider_terms; serviceName receives the provider id from
 * ExternalAppTrackingHelper.trackExternalAppConsentGiven.
 */
package no.midedex.analytics.events

import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class ExternalServiceAcceptContentProviderTerms(private val serviceName: String) : AnalyticsEvent {

    override fun bundle() =
        bundleOf("service_name" to serviceName)

    override fun eventName() = "accept_content_provider_terms"
}
