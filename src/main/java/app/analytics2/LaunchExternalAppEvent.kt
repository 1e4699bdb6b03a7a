/*
 * Records that an external app was launched, with its install state and optional element and
 * service details.
 */
package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsEvent
import util.bundle

class LaunchExternalAppEvent(
        private val appInstalled: InstallState,
        private val elementId: String?,
        private val elementName: String?,
        private val serviceName: String?
) : AnalyticsEvent {

    override val eventName: String
        get() = "launch_external_app"

    /**
     * A null element id or name is sent as an empty string, while serviceName is passed through
     * even when null.
     */
    override val parameters: Bundle
        get() = bundle(
                "app_installed" to appInstalled.installed,
                "element_id" to elementId.orEmpty(),
                "element_name" to elementName.orEmpty(),
                "service_name" to serviceName
        )
}
