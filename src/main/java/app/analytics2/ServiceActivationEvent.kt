/*
 * Holds one of two events in a single class, selected by a private type code. The meaning of the
 * untyped source and origin slots depends on that code. Service activation stores InstallState and
 * NavigationSource there. A swimlane click stores a SwimlaneData and the element id string. The
 * getters cast those slots back, so they depend on each constructor keeping its pairing.
 */
package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.logging.Logger3
import util.bundle

class ServiceActivationEvent private constructor(
    private val type: Int,
    private val name: String?,
    private val source: Any,
    private val origin: Any
) : AnalyticsEvent {

    /**
     * Reorders its arguments so that the install state goes into source and the navigation source
     * into origin.
     */
    constructor(appInstalled: InstallState, serviceName: String?, activatedFrom: NavigationSource) : this(ANALYTICS_TYPE_SERVICE_ACTIVATION, serviceName, appInstalled, activatedFrom)

    /**
     * The element name is stored as name, and the element id is kept in origin as a String.
     */
    constructor(source: SwimlaneData, elementName: String, elementId: String) : this(ANALYTICS_TYPE_SWIMLANE_CLICK, elementName, source, elementId) {
        Logger3.debugMessage("Creating SwimlaneClick event for Swimlane: ${source.swimlaneTitle}/${source.swimlaneId} at vertical position: ${source.swimlanePosition}. Clicked Title: $elementName/$elementId at horizontal position: ${source.elementPosition}")
    }

    /**
     * A swimlane click that carries a non-null searchTerm is reported as "search" instead of
     * "swimlane_click".
     */
    override val eventName: String
        get() = if (type == ANALYTICS_TYPE_SERVICE_ACTIVATION) "external_service_activate" else if ((source as SwimlaneData).searchTerm == null) "swimlane_click" else "search"

    override val parameters: Bundle
        get() = when (type) {
            // The casts only succeed because the private constructor is reachable just through the
            // two public ones, which always store the matching types.
            ANALYTICS_TYPE_SERVICE_ACTIVATION -> bundle("app_installed" to (source as InstallState).installed, "service_name" to name, "activated_from" to (origin as NavigationSource).value)
            else -> bundle("swimlane_name" to (source as SwimlaneData).swimlaneTitle, "swimlane_position" to (source as SwimlaneData).swimlanePosition, "swimlane_id" to (source as SwimlaneData).swimlaneId, "swimlane_location" to (source as SwimlaneData).swimlaneLocation, "element_name" to name, "element_position" to (source as SwimlaneData).elementPosition, "element_id" to origin as String, "search_term" to (source as SwimlaneData).searchTerm)
        }

    /**
     * Private, so callers can only pick a type by choosing a constructor.
     */
    companion object {
        private const val ANALYTICS_TYPE_SERVICE_ACTIVATION = 0
        private const val ANALYTICS_TYPE_SWIMLANE_CLICK = 1
    }
}
