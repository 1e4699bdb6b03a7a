/*
 * Covers two events in one class: selecting a widget and cancelling an external service
 * activation. The widgetType slot holds an AccessSource or a NavigationSource, depending on the
 * constructor.
 */
package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsEvent
import util.bundle

class WidgetEvent private constructor(
        private val type: Int,
        private val name: String?,
        private val widgetType: Any) : AnalyticsEvent {

    /**
     * For widget selection, name is reported as the channel.
     */
    constructor(
        widgetType: AccessSource,
        name: String?
    ) : this(ANALYTICS_TYPE_ADD_WIDGET, name, widgetType)

    /**
     * For cancellation, the navigation source goes into the widgetType slot and name is reported
     * as the service.
     */
    constructor(
        name: String?,
        activatedFrom: NavigationSource
    ) : this(ANALYTICS_TYPE_CANCEL_ACTIVATED, name, activatedFrom)

    override val eventName: String
        get() = if (type == ANALYTICS_TYPE_CANCEL_ACTIVATED) "external_service_cancel_activation" else "select_widget"

    /**
     * A null channel becomes an empty string, but a null service_name is passed on as is. The
     * casts follow the constructor pairings.
     */
    override val parameters: Bundle
        get() = if (type == ANALYTICS_TYPE_CANCEL_ACTIVATED) bundle(
                "service_name" to name,
                "activated_from" to (widgetType as NavigationSource).value
        ) else bundle(
                "widget_type" to (widgetType as AccessSource).text,
                "channel" to name.orEmpty()
        )

    /**
     * Cancel is 0 and widget selection is 1. Both getters test only for cancel.
     */
    companion object {
        private const val ANALYTICS_TYPE_ADD_WIDGET = 1
        private const val ANALYTICS_TYPE_CANCEL_ACTIVATED = 0
    }
}
