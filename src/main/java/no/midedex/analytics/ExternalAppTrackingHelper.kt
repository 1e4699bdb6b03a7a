/*
 * Turns external-service actions into analytics events keyed by the provider's id. Each public
 * method reads evteTixLinks.provider.providerId. When the id is present, the method builds the
 * matching event with that id as its service name and passes it to the given Analytics. When the
 * id is null, nothing is tracked and a warning naming the event class and the provider's display
 * name is logged instead. The object holds no state, so its methods may be called in any order.
 */
package no.midedex.analytics

import no.midedex.analytics.events.AppInstalled
import no.midedex.analytics.events.ExternalServiceAcceptContentProviderTerms
import no.midedex.analytics.events.ExternalServiceActivate
import no.midedex.analytics.events.ExternalServiceActivated
import no.midedex.analytics.events.ExternalServiceCancelActivation
import no.midedex.analytics.events.LaunchExternalApp
import no.midedex.api.models.title.EvteTixLinks
import timber.log.Timber

object ExternalAppTrackingHelper {
    fun trackExternalServiceActivate(analytics: Analytics, appInstalled: AppInstalled, evteTixLinks: EvteTixLinks) {
        // The elvis branch fires only when providerId is null: analytics.track returns Unit, so
        // let never yields null once the id is present.
        evteTixLinks.provider.providerId?.let { providerId ->
            analytics.track(ExternalServiceActivate(appInstalled, providerId))
        } ?: Timber.w(getErrorMessage(ExternalServiceActivate::class.java.simpleName, evteTixLinks))
    }

    fun trackExternalServiceActivated(analytics: Analytics, appInstalled: AppInstalled, evteTixLinks: EvteTixLinks) {
        evteTixLinks.provider.providerId?.let { providerId ->
            analytics.track(ExternalServiceActivated(appInstalled, providerId))
        } ?: Timber.w(getErrorMessage(ExternalServiceActivated::class.java.simpleName, evteTixLinks))
    }

    fun trackExternalServiceCancelActivation(analytics: Analytics, evteTixLinks: EvteTixLinks) {
        evteTixLinks.provider.providerId?.let { providerId ->
            analytics.track(ExternalServiceCancelActivation(providerId))
        } ?: Timber.w(getErrorMessage(ExternalServiceCancelActivation::class.java.simpleName, evteTixLinks))
    }

    fun trackLaunchExternalApp(analytics: Analytics, appInstalled: AppInstalled, evteTixLinks: EvteTixLinks) {
        evteTixLinks.provider.providerId?.let { providerId ->
            analytics.track(LaunchExternalApp(appInstalled, providerId))
        } ?: Timber.w(getErrorMessage(LaunchExternalApp::class.java.simpleName, evteTixLinks))
    }

    fun trackExternalAppConsentGiven(analytics: Analytics, evteTixLinks: EvteTixLinks) {
        evteTixLinks.provider.providerId?.let { providerId ->
            analytics.track(ExternalServiceAcceptContentProviderTerms(providerId))
        }  ?: Timber.w(getErrorMessage(ExternalServiceAcceptContentProviderTerms::class.java.simpleName, evteTixLinks))
    }

    /**
     * Builds the warning text, for example "Tried to track LaunchExternalApp for provider (name)
     * with null providerId."
     */
    private fun getErrorMessage(event: String, evteTixLinks: EvteTixLinks) =
        "Tried to track $event for provider (${evteTixLinks.displayName}) with null providerId."
}
