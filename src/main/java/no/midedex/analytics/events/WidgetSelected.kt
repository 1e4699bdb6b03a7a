/*
 * Analytics event for selecting a widget, reporting the widget type and a channel.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class WidgetSelected(
    private val widgetType: WidgetType,
    private val serviceName: String?
    ) : AnalyticsEvent {

    override fun bundle(): Bundle? {
        // A null service name is sent as an empty channel string, so the channel key is always
        // present.
        return bundleOf(
            "widget_type" to widgetType.text,
            "channel" to (serviceName ?: "")
        )
    }

    override fun eventName(): String {
        return "select_widget"
    }
}
