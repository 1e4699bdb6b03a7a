/*
 * Reports an external service activation with its install state, service name and the navigation
 * source it started from.
 */
package app.analytics2

import app.analytics.AnalyticsEvent
import util.bundle

class ServiceActivatedEvent(
        private val installState: InstallState,
        private val serviceName: String?,
        private val activatedFrom: NavigationSource) : AnalyticsEvent {

    override val eventName
        get() = "external_service_activated"

    /**
     * The keys match the activation branch of ServiceActivationEvent.
     */
    override val parameters
        get() = bundle(
                "app_installed" to installState.installed,
                "service_name" to serviceName,
                "activated_from" to activatedFrom.value
        )
}
